/*
 * Row-click handler for the coupon list. It dispatches the tapped coupon's action, if that coupon
 * has one, through ActionDispatcher.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠券列表项目事件监听器
 */
public final class CouponItemClickListener implements AdapterView.OnItemClickListener {
	
	private MyCouponActivity activity;
	
	public CouponItemClickListener(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The list position is shifted down by one before indexing, so position 1 maps to coupon
		// index 0. Coupons with a null action ignore the click.
		if (MyCouponActivity.getCouponList(activity).get(position - 1).action != null) {
			ActionDispatcher.dispatch(MyCouponActivity.getContext(activity),
					MyCouponActivity.getCouponList(activity).get(position - 1).action, null);
		}
	}

}
