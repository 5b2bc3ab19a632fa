package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * Opens the cart view's coupon chooser for the group of the bound cart line, passing that group's
 * item and coupon lists. The lists are looked up in the cart view's maps at click time, not when
 * the listener is built.
 */
final class OrderCartItemClickListener implements View.OnClickListener {

	private OrderCartAdapter adapter;
	private CartLine line;

	OrderCartItemClickListener(OrderCartAdapter adapter, CartLine line) {
		this.adapter = adapter;
		this.line = line;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.showCouponChooser(this.adapter.cartView, this.line.groupId, this.adapter.cartView.groupItems.get(this.line.groupId), this.adapter.cartView.groupCoupons.get(this.line.groupId));
	}

}
