/*
 * Builds the coupon request from the submit view's activity and param plus the chosen coupon id.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

/** Asks the server for the deductions of the chosen coupon and hands them to the page. */
final class OrderSubmitCouponTask implements Runnable {
	final CouponPickListener listener;
	private CouponItem coupon;

	OrderSubmitCouponTask(CouponPickListener listener, CouponItem coupon) {
		this.listener = listener;
		this.coupon = coupon;
	}

	@Override
	public final void run() {
		try {
			OrderSubmitResult result = OrderApi.confirmCoupon(WeShopOrderSubmitView.getActivity(this.listener.view),
					WeShopOrderSubmitView.getParam(this.listener.view), this.coupon.couponId);
			// The refresh task always runs on the UI thread, whatever thread run itself is on.
			new Handler(Looper.getMainLooper()).post(new OrderSubmitRefreshTask(this, result));
		} catch (Exception e) {
			// On any exception only the stack trace is printed and nothing is posted.
			e.printStackTrace();
		}
	}
}
