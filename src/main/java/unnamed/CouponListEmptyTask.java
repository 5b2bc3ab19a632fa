/*
 * Posted to the handler when the coupon list loads empty. It hides the list view and shows the
 * empty-state view in its place.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠券列表为空
 */
final class CouponListEmptyTask implements Runnable {

	private CouponListLoadTask task;

	CouponListEmptyTask(CouponListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.VISIBLE);
	}

}
