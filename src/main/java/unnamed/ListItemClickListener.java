/*
 * When a row is clicked, dispatches that item's action through the activity of the list view the
 * adapter belongs to.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.MListView;

final class ListItemClickListener implements View.OnClickListener {
	private ListItemData item;
	private ListItemAdapter adapter;
	
	ListItemClickListener( ListItemAdapter adapter
			, ListItemData item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	public void onClick(View card) {
		ActionDispatcher.dispatch(MListView.getActivity(adapter.listView), item.action, null);
	}
}
