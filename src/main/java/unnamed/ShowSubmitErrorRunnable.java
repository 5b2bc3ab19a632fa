/*
 * Posted to the UI thread when the OrderApi evaluation submit fails; shows the status message
 * carried by the returned entry through the evaluation view's message display.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class ShowSubmitErrorRunnable implements Runnable {

	private SubmitEvaluationTask owner;

	private ShopDetailEntry result;

	ShowSubmitErrorRunnable(SubmitEvaluationTask submitEvaluationTask, ShopDetailEntry shopDetailEntry) {
		this.owner = submitEvaluationTask;
		this.result = shopDetailEntry;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.owner.listener.view, WeShopEvaluationView.getActivity(this.owner.listener.view), this.result.status.message);
	}
}
