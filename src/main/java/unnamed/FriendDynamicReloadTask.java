/*
 * Background reload for the friend-activity view: it fetches the first page, stores the returned
 * page number and page total on the view, and sets whether the list has reached its last page.
 * Success posts a FriendDynamicReplaceTask to the view's handler, and failure posts a
 * FriendDynamicRefreshTask.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFriendDynamicView;

/**
 * 下拉刷新页面任务，重新请求第一页
 */
public final class FriendDynamicReloadTask implements Runnable {
	final WeShopFriendDynamicView view;

	public FriendDynamicReloadTask(WeShopFriendDynamicView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// Always requests page 1 with 20 items, whatever page is stored.
			FriendDynamicPage page = OrderApi.loadFriendDynamics(
					WeShopFriendDynamicView.getActivity(view), 1, 20);
			// If the call fails or throws, only the loading state ends.
			if (page.status.success) {
				// The paging fields are written here on the background thread, before the delayed
				// replacement runs.
				WeShopFriendDynamicView.setPage(view, page.paging.page);
				WeShopFriendDynamicView.setTotalPages(view, page.paging.totalPages);
				// Page 1 of 1 sets lastPageReached to true, and page 1 of 3 leaves it false. A
				// reported total of 0 also gives false, since 1 is not 0.
				if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getTotalPages(view)) {
					WeShopFriendDynamicView.getListView(view).lastPageReached = true;
				} else {
					WeShopFriendDynamicView.getListView(view).lastPageReached = false;
				}
				// Replacement runs on the handler 2000 ms later.
				WeShopFriendDynamicView.getHandler(view).postDelayed(new FriendDynamicReplaceTask(this, page), 2000);
			} else {
				WeShopFriendDynamicView.getHandler(view).post(new FriendDynamicRefreshTask(view));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopFriendDynamicView.getHandler(view).post(new FriendDynamicRefreshTask(view));
		}
	}
}
