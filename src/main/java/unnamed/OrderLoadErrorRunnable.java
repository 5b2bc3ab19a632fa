/*
 * Posted to the order view's handler when loading orders throws; it shows the exception's message
 * through the view's showMessage on that handler's thread.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMyOrderView;

final class OrderLoadErrorRunnable implements Runnable {
    private OrderLoadRunnable task;
    private Exception error;

    OrderLoadErrorRunnable(OrderLoadRunnable task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public final void run() {
        WeShopMyOrderView.showMessage(this.task.orderView, WeShopMyOrderView.getActivity(this.task.orderView), this.error.getMessage());
    }
}
