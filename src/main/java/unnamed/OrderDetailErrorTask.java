/*
 * Shows the message of an exception caught by OrderDetailLoadTask through the detail page's
 * showMessage, using the page's activity.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask implements Runnable {
	
	private OrderDetailLoadTask loadTask;
	private Exception error;

	OrderDetailErrorTask(OrderDetailLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.showMessage(loadTask.page, WeShopOrderDetailPage.getActivity(loadTask.page), error.getMessage());
	}
}
