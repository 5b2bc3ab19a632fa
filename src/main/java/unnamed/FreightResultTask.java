/*
 * Runs on the cart view's handler with a freight reply. On success it copies each quote into the
 * first item of every cart group with a matching sortIndex, refreshes the adapter, rebuilds the
 * freight sum and shows goods total minus discount plus freight. On failure it only shows the
 * server's message.
 */
package unnamed;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopOrderCartView;

final class FreightResultTask implements Runnable {
    private FreightCalcTask task;
    private FreightResponse response;

    FreightResultTask(FreightCalcTask freightCalcTask, FreightResponse freightResponse) {
        this.task = freightCalcTask;
        this.response = freightResponse;
    }

    @Override
    public final void run() {
        int i;
        OrderCartItem orderCartItem;
        int j;
        if (this.response.status.success) {
            i = 0;
            while (true) {
                if (i >= this.task.listener.cartView.cartGroups.size()) {
                    break;
                }
                // Only the first element of each group is matched. A group whose sortIndex appears
                // in several response items ends up with the values of the last one.
                orderCartItem = (OrderCartItem) this.task.listener.cartView.cartGroups.get(i).get(0);
                j = 0;
                while (j < this.response.items.size()) {
                    if (orderCartItem.sortIndex == this.response.items.get(j).sortIndex) {
                        // State -1 or 0 puts the zero-fee string in code and the quote text in
                        // name. State 1 puts the text in code and the formatted fee in name. Other
                        // states leave the item unchanged.
                        switch (this.response.items.get(j).quote.state) {
                            case -1:
                            case 0:
                                orderCartItem.code = WeShopOrderCartView.getActivity(this.task.listener.cartView).getResources().getString(R.string.order_cart_zero);
                                orderCartItem.name = this.response.items.get(j).quote.text;
                                break;
                            case 1:
                                orderCartItem.code = this.response.items.get(j).quote.text;
                                orderCartItem.name = this.response.items.get(j).quote.fee.format();
                                break;
                            default:
                                break;
                        }
                    }
                    j++;
                }
                i++;
            }
            WeShopOrderCartView.getCartAdapter(this.task.listener.cartView).notifyDataSetChanged();
            // Freight is reset to 0 before summing, so a repeated reply does not add onto an
            // earlier total.
            WeShopOrderCartView.setFreight(this.task.listener.cartView, 0);
            for (i = 0; i < this.response.items.size(); i++) {
                FreightQuote freightQuote = this.response.items.get(i).quote;
                // Only quotes with a positive state and a non-empty fee value are added to the
                // freight, in response order.
                if (freightQuote.state > 0 && freightQuote.fee != null && freightQuote.fee.value != null && !freightQuote.fee.value.equals("")) {
                    WeShopOrderCartView.setFreight(this.task.listener.cartView, WeShopOrderCartView.getFreight(this.task.listener.cartView) + Double.parseDouble(freightQuote.fee.value));
                }
            }
            // Example: goods 100.00, discount 10.00 and quotes of 8 and 4.5 show 102.50 after the
            // label, formatted with two decimals.
            WeShopOrderCartView.getTotalView(this.task.listener.cartView).setText(WeShopOrderCartView.getTotalLabel(this.task.listener.cartView) + String.format("%.2f", new Object[]{Double.valueOf((WeShopOrderCartView.getGoodsTotal(this.task.listener.cartView) - WeShopOrderCartView.getDiscount(this.task.listener.cartView)) + WeShopOrderCartView.getFreight(this.task.listener.cartView))}));
            return;
        }
        WeShopOrderCartView.showMessage(this.task.listener.cartView, WeShopOrderCartView.getActivity(this.task.listener.cartView), this.response.status.message);
    }
}
