/*
 * Callback whose load reads the CListView's activity and data through static accessors at call
 * time, so it passes whatever data the view holds when load is called.
 */
package unnamed;

import cn.zhui.client3171301.view.CListView;

/**
 * Load callback that passes the list view's data to its activity's applyPageData.
 */
public final class ListDataCallback implements LoadCallback {
	private CListView listView;

	public ListDataCallback(CListView view) {
		this.listView = view;
	}

	@Override
	public final void load() {
		CListView.getActivity(this.listView).applyPageData(CListView.getData(this.listView));
	}
}
