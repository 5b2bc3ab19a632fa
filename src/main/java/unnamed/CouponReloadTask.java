/*
 * Runnable wrapper that asks the activity to refresh its coupon list when it runs.
 */
package unnamed;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 刷新优惠劵
 */
public final class CouponReloadTask implements Runnable {
	
	private MyCouponActivity activity;
	
	public CouponReloadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyCouponActivity.refreshList(activity);
	}

}
