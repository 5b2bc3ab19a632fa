/*
 * Fetches the next page of friend dynamics, 20 per request, and hands the outcome back through the
 * view's handler. On success it records the returned page number and total page count, and flags
 * the list once the last page is reached. It then drops type-4 items whose inner content is null
 * and posts the append task after 2000 ms. A failed status or any exception steps the page back
 * and posts a task that only ends loading.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFriendDynamicView;

/**
 * 加载更多的线程
 */
public final class FriendDynamicFetchTask implements Runnable {
	final WeShopFriendDynamicView view;

	public FriendDynamicFetchTask(WeShopFriendDynamicView parent) {
		this.view = parent;
	}

	@Override
	public final void run() {
		try {
			FriendDynamicPage page = OrderApi.loadFriendDynamics(
					WeShopFriendDynamicView.getActivity(view), WeShopFriendDynamicView.getPage(view),
					20);
			if (page.status.success) {
				WeShopFriendDynamicView.setPage(view, page.paging.page);
				WeShopFriendDynamicView.setTotalPages(view, page.paging.totalPages);
				if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getTotalPages(view)) {
					WeShopFriendDynamicView.getListView(view).lastPageReached = true;
				} else {
					WeShopFriendDynamicView.getListView(view).lastPageReached = false;
				}
				for (int i = 0; i < page.items.size(); i++) {
					if (((FriendDynamicItem) page.items.get(i)).type == 4
							&& ((FriendDynamicItem) page.items.get(i)).innerItem.content == null) {
						page.items.remove(i);
						// Stepping i back makes the element that shifted into index i get checked
						// too.
						i--;
					}
				}
				WeShopFriendDynamicView.getHandler(view).postDelayed(new FriendDynamicAppendTask(this, page), 2000);
			} else {
				// The page goes back, so that the next tap asks for the same page again.
				WeShopFriendDynamicView.setPage(view, WeShopFriendDynamicView.getPage(view) - 1);
				WeShopFriendDynamicView.getHandler(view).post(new FriendDynamicRefreshTask(view));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Same rollback as a failed status.
			WeShopFriendDynamicView.setPage(view, WeShopFriendDynamicView.getPage(view) - 1);
			WeShopFriendDynamicView.getHandler(view).post(new FriendDynamicRefreshTask(view));
		}
	}
}
