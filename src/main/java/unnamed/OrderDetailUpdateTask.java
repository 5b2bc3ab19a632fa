package unnamed;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

/**
 * Shows the failure message from the stored order result on the page.
 */
final class OrderDetailUpdateTask implements Runnable {
	private OrderDetailLoadTask loadTask;

	OrderDetailUpdateTask(OrderDetailLoadTask loadTask) {
		this.loadTask = loadTask;
	}

	@Override
	public final void run() {
		WeShopOrderDetailPage.a(loadTask.page, WeShopOrderDetailPage.b(loadTask.page), WeShopOrderDetailPage.c(loadTask.page).status.message);
	}
}
