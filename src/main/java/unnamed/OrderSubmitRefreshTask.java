/*
 * Applies a fresh order submit result to the submit view, or shows its status message if the
 * result failed.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

final class OrderSubmitRefreshTask implements Runnable {

	private OrderSubmitCouponTask task;
	private OrderSubmitResult result;

	OrderSubmitRefreshTask(OrderSubmitCouponTask task, OrderSubmitResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		// On success, the result is stored. The coupon amount and then the discount amount are
		// each swapped into the total: the old amount is added back, the new one is stored and
		// subtracted, and the total text is redrawn with two decimals.
		if (this.result.status.success) {
			WeShopOrderSubmitView.setResult(this.task.listener.view, this.result);
			if (this.result.coupon.count > 0 && this.result.coupon.item != null && this.result.coupon.item.amount != null && !this.result.coupon.item.amount.equals("")) {
				// The old amount must be added back before setCouponAmount replaces it. For
				// example, a total of 90 with an old coupon of 10 becomes 100, and a new coupon of
				// 15 then gives 85, shown as 85.00.
				WeShopOrderSubmitView.addToTotal(this.task.listener.view, WeShopOrderSubmitView.getCouponAmount(this.task.listener.view));
				// An amount that is not a number makes parseDouble throw NumberFormatException out
				// of run.
				WeShopOrderSubmitView.setCouponAmount(this.task.listener.view, Double.parseDouble(this.result.coupon.item.amount));
				WeShopOrderSubmitView.subtractFromTotal(this.task.listener.view, WeShopOrderSubmitView.getCouponAmount(this.task.listener.view));
				WeShopOrderSubmitView.getTotalView(this.task.listener.view).setText(WeShopOrderSubmitView.getTotalLabel(this.task.listener.view) + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.task.listener.view)));
			}

			// Unlike the coupon branch, this one does not check a count or a null amount; it needs
			// a discount item whose amount is non-empty.
			if (this.result.discount != null && this.result.discount.item != null && !this.result.discount.item.amount.equals("")) {
				WeShopOrderSubmitView.addToTotal(this.task.listener.view, WeShopOrderSubmitView.getDiscountAmount(this.task.listener.view));
				WeShopOrderSubmitView.setDiscountAmount(this.task.listener.view, Double.parseDouble(this.result.discount.item.amount));
				WeShopOrderSubmitView.subtractFromTotal(this.task.listener.view, WeShopOrderSubmitView.getDiscountAmount(this.task.listener.view));
				WeShopOrderSubmitView.getTotalView(this.task.listener.view).setText(WeShopOrderSubmitView.getTotalLabel(this.task.listener.view) + String.format("%.2f", WeShopOrderSubmitView.getTotal(this.task.listener.view)));
			}
		} else {
			WeShopOrderSubmitView.showMessage(this.task.listener.view, WeShopOrderSubmitView.getActivity(this.task.listener.view), this.result.status.message);
		}
	}
}
