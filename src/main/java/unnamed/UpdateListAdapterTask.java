/*
 * Merges the last loaded list page into the list view's items: page 1 replaces them and later
 * pages append. On first use the adapter is created and attached; after that it gets the item list
 * and is told the data changed.
 */
package unnamed;

import cn.zhui.client3171301.view.MListView;

public final class UpdateListAdapterTask implements Runnable {
	private MListView listView;
	public UpdateListAdapterTask( MListView listView ) {
		this.listView = listView;
	}
	public void run() { // 更新ListView列表
		if (MListView.getCurrentPage(listView) > 1) {
			MListView.getItems(listView).addAll(MListView.getListResult(listView).items);
		}
		else {
			MListView.setItems(listView, MListView.getListResult(listView).items);
		}
		if (MListView.getListAdapter(listView) == null) {
			MListView.setListAdapter(listView, new ListItemAdapter(listView, 
					MListView.getActivity(listView), MListView.getAdapterCallback(listView),
					MListView.getItems(listView)));
			
			MListView.getListView(listView).setAdapter(MListView.getListAdapter(listView));
		}
		else {
			MListView.getListAdapter(listView).items = MListView.getItems(listView);
			MListView.getListAdapter(listView).notifyDataSetChanged();				
		}
	}
}
