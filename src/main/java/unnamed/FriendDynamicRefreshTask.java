/*
 * Ends the friend-dynamic view's loading state; the fetch task posts it after a failed status or
 * an exception.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshTask implements Runnable {
	private WeShopFriendDynamicView view;
	public FriendDynamicRefreshTask(WeShopFriendDynamicView view){
		this.view = view;
	}
	@Override
	public final void run() {
		WeShopFriendDynamicView.finishLoading(view);
	}
}
