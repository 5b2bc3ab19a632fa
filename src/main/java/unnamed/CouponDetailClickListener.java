/*
 * Detail button handler for type 1 and 3 coupon rows. It passes the adapter's activity and the
 * coupon id captured at bind time to MyCouponActivity.showCouponDetail.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

final class CouponDetailClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponDetailClickListener(CouponListAdapter adapter,
			CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	public final void onClick(View view) {
		MyCouponActivity.showCouponDetail(this.adapter.activity, this.coupon.couponId);
	}
}
