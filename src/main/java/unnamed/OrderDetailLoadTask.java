/*
 * Loads the order detail for the id in the page activity's linkData and stores it on the page. A
 * result whose status is not successful posts an OrderDetailFailureTask through the page's
 * handler. A successful result calls showDetail directly on the running thread. Any exception is
 * printed and posted as an OrderDetailErrorTask.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask implements Runnable {

	final WeShopOrderDetailPage page;

	public OrderDetailLoadTask(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void run() {
		try {
			WeShopOrderDetailPage.setInfo(page, OrderApi.getOrderDetail(WeShopOrderDetailPage.getActivity(page), WeShopOrderDetailPage.getActivity(page).linkData.id));
			// This reads back the info just stored by setInfo, so the status checked here is the
			// one from this load.
			if (!WeShopOrderDetailPage.getInfo(this.page).status.success) {
				WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailFailureTask(this));
			} else {
				page.showDetail();
			}

		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderDetailPage.getHandler(this.page).post(new OrderDetailErrorTask(this, e));
		}
	}

}
