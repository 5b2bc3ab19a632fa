/*
 * Shows, in the order view's activity, the status message of the order result that the view holds.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMyOrderView;

/**
 * 显示订单加载结果消息
 */
final class OrderLoadFailureRunnable implements Runnable {
    private OrderLoadRunnable task;

    OrderLoadFailureRunnable(OrderLoadRunnable task) {
        this.task = task;
    }

    /**
     * Shows the server's status message. It is posted only when the order result reports failure.
     */
    @Override
    public final void run() {
        // Fetches the result from the view at run time, not when the runnable was posted.
        WeShopMyOrderView.showMessage(this.task.orderView, WeShopMyOrderView.getActivity(this.task.orderView), WeShopMyOrderView.getOrderResult(this.task.orderView).status.message);
    }
}
