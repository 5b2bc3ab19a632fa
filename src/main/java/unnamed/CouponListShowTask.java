/*
 * Shows the loaded coupons. It makes the list visible, hides the empty view, and attaches a new
 * CouponListAdapter built over the activity's current coupons.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 展示优惠券列表
 */
final class CouponListShowTask implements Runnable {

	private CouponListLoadTask task;

	CouponListShowTask(CouponListLoadTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		MyCouponActivity.getListView(task.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(task.activity).setVisibility(View.GONE);
		// A new adapter is created on every run rather than refreshing the existing one.
		MyCouponActivity.getListView(task.activity).setAdapter(
				new CouponListAdapter(task.activity, MyCouponActivity.getContext(task.activity),
						MyCouponActivity.getCoupons(task.activity)));
	}

}
