/*
 * Background loader for one page of list data, asking for 20 items for the list view's current
 * page. A failed status posts a toast with its message; a non-empty result updates paging and
 * posts an adapter update, while an empty successful result changes nothing.
 */
package unnamed;

import cn.zhui.client3171301.view.MListView;

public final class LoadListDataTask implements Runnable {
	final MListView listView;
	public LoadListDataTask( MListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		try {
			MListView.setListResult( listView,
					OrderApi.loadListPage(MListView.getActivity(listView), MListView.getListInfo(listView).source,
							MListView.getCurrentPage(listView), 20) );
			if (!MListView.getListResult(listView).status.success) {
				MListView.getUiHandler(listView).post( new ShowToastTask( this ) );
			} else if (MListView.getListResult(listView).items.size() > 0) {
				if (MListView.getListResult(listView).paging != null) {
					MListView.setCurrentPage(listView, MListView.getListResult(listView).paging.currentPage);
					MListView.setPageCount(listView, MListView.getListResult(listView).paging.pageCount);
					// lastPage is set only when paging info is present: reaching the page count
					// marks the list as fully loaded.
					if (MListView.getCurrentPage(listView) == MListView.getPageCount(listView))
						MListView.getListView(listView).lastPage = true;
					else
						MListView.getListView(listView).lastPage = false;
				}
				MListView.postUpdateAdapter(listView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			MListView.getUiHandler(listView).post( new ShowErrorToastTask( this, e) );
		}
	}
}
