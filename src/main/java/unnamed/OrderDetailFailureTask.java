/*
 * Shows the status message of the order detail stored on loadTask's page, using that page's
 * activity.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

/**
 * Shows the failure message from the stored order result on the page.
 */
final class OrderDetailFailureTask implements Runnable {
	private OrderDetailLoadTask loadTask;

	OrderDetailFailureTask(OrderDetailLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		// The message is read when run executes, so it is whatever info the page holds then, not
		// at posting time.
		WeShopOrderDetailPage.showMessage(loadTask.page, WeShopOrderDetailPage.getActivity(loadTask.page), WeShopOrderDetailPage.getInfo(loadTask.page).status.message);
	}
}
