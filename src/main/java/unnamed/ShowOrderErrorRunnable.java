/*
 * Posted to the UI thread when the URL-based evaluation submit returns a failed status; shows that
 * status's message through the evaluation view's message display.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class ShowOrderErrorRunnable implements Runnable {
	private SubmitEvaluationTask owner;
	private LoadResult result;

	ShowOrderErrorRunnable(SubmitEvaluationTask submitEvaluationTask, LoadResult loadResult) {
		this.owner = submitEvaluationTask;
		this.result = loadResult;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.owner.listener.view, WeShopEvaluationView.getActivity(this.owner.listener.view), this.result.message);
	}
}
