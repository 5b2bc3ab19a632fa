/*
 * Posted on the cart view's handler when submitting the cart returns an unsuccessful status; it
 * shows the server's status message on the cart view.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderCartView;

final class SubmitResultTask implements Runnable {
    private SubmitTask task;
    private SubmitResponse result;

    SubmitResultTask(SubmitTask submitTask, SubmitResponse submitResponse) {
        this.task = submitTask;
        this.result = submitResponse;
    }

    @Override
    public final void run() {
        WeShopOrderCartView.showMessage(this.task.submitLauncher.listener.cartView, WeShopOrderCartView.getActivity(this.task.submitLauncher.listener.cartView), this.result.status.message);
    }
}
