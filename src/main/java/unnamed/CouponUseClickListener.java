package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * Asks the activity to use the coupon bound to this row, by its couponId.
 */
final class CouponUseClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponUseClickListener(CouponListAdapter adapter,
			CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View view) {
		MyCouponActivity.useCoupon(this.adapter.activity, this.coupon.couponId);
	}
}
