/*
 * Runs on the view's handler after a load-more fetch succeeds. It appends the page's items to the
 * view's list, points the adapter at that list, refreshes it and ends loading.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFriendDynamicView;

/**
 * 加载更多完成后的任务
 */
final class FriendDynamicAppendTask implements Runnable {
	private FriendDynamicFetchTask task;
	private FriendDynamicPage page;

	FriendDynamicAppendTask(FriendDynamicFetchTask task, FriendDynamicPage page) {
		this.task = task;
		this.page = page;
	}

	@Override
	public final void run() {
		// An empty page leaves the list as it is but still ends loading.
		if (page.items.size() > 0)
			WeShopFriendDynamicView.getDynamicList(task.view).addAll(page.items);

		WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getDynamicList(task.view);

		WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
		WeShopFriendDynamicView.finishLoading(task.view);
	}
}
