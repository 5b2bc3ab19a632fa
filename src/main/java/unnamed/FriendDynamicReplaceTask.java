/*
 * Replaces the friend-dynamic list with a freshly reloaded first page. It resets the page counter
 * to 1, clears the old list and installs the page's items as the view's list. It then points the
 * adapter at that list, refreshes it and ends loading.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFriendDynamicView;

/**
 * 动态列表替换任务
 */
final class FriendDynamicReplaceTask implements Runnable {
	private FriendDynamicReloadTask task;
	private FriendDynamicPage page;

	FriendDynamicReplaceTask(FriendDynamicReloadTask task, FriendDynamicPage page) {
		this.task = task;
		this.page = page;
	}

	@Override
	public final void run() {
		WeShopFriendDynamicView.setPage(task.view, 1);

		WeShopFriendDynamicView.getDynamicList(task.view).clear();
		WeShopFriendDynamicView.setDynamicList(task.view, page.items);

		WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getDynamicList(task.view);

		WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
		WeShopFriendDynamicView.finishLoading(task.view);
	}
}
