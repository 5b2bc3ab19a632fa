/*
 * Loads older history when the first row is visible, more pages remain and no load is running. It
 * marks the view as loading before starting the load task on a new thread, so later scroll events
 * do not start a second load.
 */
package unnamed;

import android.widget.AbsListView;

import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

public final class MessageScrollListener implements AbsListView.OnScrollListener {
	private WeShopMessageHistroyListView view;
	
	
	public MessageScrollListener(WeShopMessageHistroyListView view) {
		this.view = view;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 当滚动到顶部时重载数据
		if (WeShopMessageHistroyListView.getCurrentPage(this.view) < WeShopMessageHistroyListView.getTotalPages(this.view)
				&& !WeShopMessageHistroyListView.isLoading(this.view)
				&& firstVisibleItem == 0) {
			WeShopMessageHistroyListView.setLoading(this.view);
			new Thread(WeShopMessageHistroyListView.getLoadTask(this.view)).start();
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
