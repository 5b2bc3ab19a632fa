/*
 * Runs on the activity's handler after a successful draw response. It closes the loading dialog,
 * then hands the response's coupon to the activity to display.
 */
package unnamed;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 成功领取优惠券
 */
final class CouponDrawSuccessTask implements Runnable {
	
	private CouponDrawTask parent;
	private CouponDrawResponse result;
	
	CouponDrawSuccessTask(CouponDrawTask task, CouponDrawResponse response) {
		this.parent = task;
		this.result = response;
	}

	@Override
	public final void run() {
		// 展示结果
		MyCouponActivity.getLoadingDialog(parent.activity).dismiss();
		// A success response is expected to carry a coupon here, which the activity shows.
		MyCouponActivity.showDrawResult(parent.activity, result.coupon);
	}

}
