/*
 * Runs on the order view's handler after a page of orders is loaded. It hides the footer and
 * appends the page's orders to the view's order list. For page 1 it builds a new OrderListAdapter
 * and sets it on the list view; for later pages it refreshes the existing adapter. It then clears
 * the loading flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopMyOrderView;

import java.util.Iterator;

/**
 * 订单列表更新
 */
public final class OrderListUpdater implements Runnable {
    private WeShopMyOrderView orderView;

    public OrderListUpdater(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.getFooterView(this.orderView).setVisibility(View.GONE);
        // An empty page leaves the list and adapter untouched, but the footer is still hidden and
        // the loading flag still cleared.
        if (WeShopMyOrderView.getOrderResult(this.orderView).orders.size() > 0) {
            Iterator it = WeShopMyOrderView.getOrderResult(this.orderView).orders.iterator();
            while (it.hasNext()) {
                WeShopMyOrderView.getOrders(this.orderView).add((OrderGroup) it.next());
            }
            // Beyond page 1, the existing adapter only needs its list pointed at the accumulated
            // orders and a refresh.
            if (WeShopMyOrderView.getPage(this.orderView) > 1) {
                WeShopMyOrderView.getOrderAdapter(this.orderView).orders = WeShopMyOrderView.getOrders(this.orderView);
                WeShopMyOrderView.getOrderAdapter(this.orderView).notifyDataSetChanged();
            } else {
                WeShopMyOrderView.setOrderAdapter(this.orderView, new OrderListAdapter(this.orderView, WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getAdapterCallback(this.orderView), WeShopMyOrderView.getOrders(this.orderView)));
                WeShopMyOrderView.getListView(this.orderView).setAdapter(WeShopMyOrderView.getOrderAdapter(this.orderView));
            }
        }
        WeShopMyOrderView.setLoading(this.orderView, false);
    }
}
