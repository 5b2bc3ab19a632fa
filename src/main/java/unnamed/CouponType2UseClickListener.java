/*
 * Click handler that asks the adapter's coupon activity to use the coupon bound at construction,
 * by its couponId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * Behaves like CouponUseClickListener. The adapter attaches it to type 2 rows.
 */
final class CouponType2UseClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponType2UseClickListener(CouponListAdapter adapter,
			CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View view) {
		MyCouponActivity.useCoupon(this.adapter.activity, this.coupon.couponId);
	}
}
