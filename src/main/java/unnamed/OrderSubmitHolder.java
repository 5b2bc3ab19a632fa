package unnamed;

import android.os.Handler;
import android.os.Looper;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

/** Asks the server for the deductions of the chosen coupon and hands them to the page. */
final class OrderSubmitHolder implements Runnable {
	final CouponPickListener outer;
	private CouponItem coupon;

	OrderSubmitHolder(CouponPickListener outer, CouponItem coupon) {
		this.outer = outer;
		this.coupon = coupon;
	}

	@Override
	public final void run() {
		try {
			OrderSubmitResult result = OrderApi.confirmCoupon(WeShopOrderSubmitView.a(this.outer.view),
					WeShopOrderSubmitView.getParam(this.outer.view), this.coupon.couponId);
			new Handler(Looper.getMainLooper()).post(new OrderSubmitRefreshTask(this, result));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
