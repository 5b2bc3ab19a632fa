/*
 * Reloads the order detail on a new thread when the result code is 60235, running the page's load
 * task; any other result code does nothing.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

final class OrderDetailResultTask implements Runnable {

	private OrderDetailResultListener listener;
	private int resultCode;

	OrderDetailResultTask(OrderDetailResultListener listener, int resultCode) {
		this.listener = listener;
		this.resultCode = resultCode;
	}

	@Override
	public final void run() {
		if (resultCode == 60235) {
			final Thread th = new Thread(WeShopOrderDetailPage.getLoadTask(listener.page));
			th.start();
		}
	}
}
