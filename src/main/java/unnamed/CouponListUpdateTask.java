/*
 * Handler task posted after a page of coupons loads; it asks the activity to redisplay its coupon
 * list.
 */
package unnamed;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 展示优惠券列表
 */
final class CouponListUpdateTask implements Runnable {

	private CouponPageLoadTask task;

	CouponListUpdateTask(CouponPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.showCouponList(task.activity);
	}

}
