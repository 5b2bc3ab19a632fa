/*
 * Scroll callback for the paged list view. When the last row comes into view, it starts loading
 * the next page on a worker thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListView;

public final class CListViewScrollListener implements ScrollCallback {
	private CListView view;

	public CListViewScrollListener(CListView view) {
		this.view = view;
	}

	/**
	 * Example: first row 15, 5 rows visible and 20 in total reaches the bottom, since 15 + 5 = 20.
	 * A list whose rows all fit (20 visible, 20 in total) never pages.
	 */
	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// start loading the next page once the last row becomes visible
		if ((visibleItemCount >= totalItemCount)
				|| (firstVisibleItem + visibleItemCount != totalItemCount)
				|| (firstVisibleItem == CListView.getLastPosition(this.view)))
			return;
		// The position is recorded before the checks below, so repeated callbacks at the same
		// bottom position trigger at most once.
		CListView.setLastPosition(this.view, firstVisibleItem);
		// Nothing loads past the last page or while a load is in progress.
		if ((CListView.getPage(this.view) >= CListView.getPageCount(this.view))
				|| (CListView.isLoading(this.view)))
			return;
		// The flag is set here, so later scroll callbacks stop at the isLoading check until it is
		// cleared.
		CListView.setLoading(this.view, true);
		CListView.loadNextPage(this.view);
		// The footer is shown before the load thread starts.
		CListView.getFooterView(this.view).setVisibility(View.VISIBLE);
		new Thread(CListView.getLoadTask(this.view)).start();
	}
}
