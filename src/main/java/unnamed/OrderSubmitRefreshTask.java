package unnamed;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

/**
 * Runs the outcome of an order-submit request; a coupon or discount from the result updates the
 * shared total label.
 */
final class OrderSubmitRefreshTask implements Runnable {

	private OrderSubmitHolder holder;
	private OrderSubmitResult result;

	OrderSubmitRefreshTask(OrderSubmitHolder holder, OrderSubmitResult result) {
		this.holder = holder;
		this.result = result;
	}

	@Override
	public final void run() {
		// A failed status skips every price step and hands the server's message on instead.
		if (this.result.status.success) {
			WeShopOrderSubmitView.a(this.holder.outer.view, this.result);
			// Applies only when count is positive and the coupon item carries a non-empty amount
			// string, which must be numeric for parseDouble.
			if (this.result.coupon.count > 0 && this.result.coupon.item != null && this.result.coupon.item.amount != null && !this.result.coupon.item.amount.equals("")) {
				WeShopOrderSubmitView.d(this.holder.outer.view, (WeShopOrderSubmitView.q(this.holder.outer.view)));
				WeShopOrderSubmitView.a(this.holder.outer.view, Double.parseDouble(this.result.coupon.item.amount));
				WeShopOrderSubmitView.e(this.holder.outer.view, (WeShopOrderSubmitView.q(this.holder.outer.view)));
				// "%.2f" rounds to two decimals, e.g. 37.456 shows as "37.46".
				WeShopOrderSubmitView.t(this.holder.outer.view).setText(WeShopOrderSubmitView.r(this.holder.outer.view) + String.format("%.2f", WeShopOrderSubmitView.s(this.holder.outer.view)));
			}

			// Both blocks rewrite the same label, so when both apply, the discount block's text is
			// the one left showing.
			if (this.result.discount != null && this.result.discount.item != null && !this.result.discount.item.amount.equals("")) {
				WeShopOrderSubmitView.d(this.holder.outer.view, WeShopOrderSubmitView.p(this.holder.outer.view));
				WeShopOrderSubmitView.b(this.holder.outer.view, Double.parseDouble(this.result.discount.item.amount));
				WeShopOrderSubmitView.e(this.holder.outer.view, WeShopOrderSubmitView.p(this.holder.outer.view));
				WeShopOrderSubmitView.t(this.holder.outer.view).setText(WeShopOrderSubmitView.r(this.holder.outer.view) + String.format("%.2f", WeShopOrderSubmitView.s(this.holder.outer.view)));
			}
		} else {
			WeShopOrderSubmitView.a(this.holder.outer.view, WeShopOrderSubmitView.a(this.holder.outer.view), this.result.status.message);
		}
	}
}
