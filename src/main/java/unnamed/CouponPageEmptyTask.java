/*
 * Posted when a paged load leaves the coupon list empty. It swaps the list view for the
 * empty-state view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠券列表加载为空
 */
final class CouponPageEmptyTask implements Runnable {

	private CouponPageLoadTask task;

	CouponPageEmptyTask(CouponPageLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}

}
