/*
 * Click handler that shows the detail of the coupon bound at construction, in the adapter's coupon
 * activity, identified by its couponId.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * Behaves like CouponDetailClickListener. The adapter attaches it to type 2 rows.
 */
final class CouponType2DetailClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponType2DetailClickListener(CouponListAdapter adapter,
			CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View view) {
		MyCouponActivity.showCouponDetail(this.adapter.activity, this.coupon.couponId);
	}
}
