/*
 * Runnable wrapper that asks the activity to refresh its coupon list when it runs.
 */
package unnamed;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠劵页面刷新
 */
public final class CouponRefreshTask implements Runnable {
	
	private MyCouponActivity activity;
	
	public CouponRefreshTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshList(activity);
	}

}
