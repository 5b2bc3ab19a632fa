/*
 * Background job that fetches one page of the user's orders into the order view and routes the
 * outcome. Success goes to the view's onOrdersLoaded. A server failure posts
 * OrderLoadFailureRunnable and an exception posts OrderLoadErrorRunnable, each after clearing the
 * loading flag.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMyOrderView;

/**
 * 加载订单任务
 */
public final class OrderLoadRunnable implements Runnable {
    final WeShopMyOrderView orderView;

    public OrderLoadRunnable(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void run() {
        // Fetches one page of 20 orders under the list's filter. Anything that touches the UI is
        // posted through the view's handler.
        WeShopMyOrderView.setLoading(this.orderView, true);
        try {
            // The page number is read from the view, so it must be set before this job starts, and
            // the result is stored on the view for OrderListUpdater to read.
            WeShopMyOrderView.setOrderResult(this.orderView, OrderApi.getMyOrders(WeShopMyOrderView.getActivity(this.orderView), WeShopMyOrderView.getActionParam(this.orderView), 20, WeShopMyOrderView.getPage(this.orderView)));
            if (!WeShopMyOrderView.getOrderResult(this.orderView).status.success) {
                WeShopMyOrderView.setLoading(this.orderView, false);
                WeShopMyOrderView.getHandler(this.orderView).post(new OrderLoadFailureRunnable(this));
            } else {
                WeShopMyOrderView.onOrdersLoaded(this.orderView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopMyOrderView.setLoading(this.orderView, false);
            WeShopMyOrderView.getHandler(this.orderView).post(new OrderLoadErrorRunnable(this, e));
        }
    }
}
