/*
 * Posted to the UI thread when submitting an evaluation throws; shows the exception's message
 * through the evaluation view, a message that is null for exceptions created without one.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class ShowExceptionRunnable implements Runnable {

	private SubmitEvaluationTask owner;

	private Exception error;

	ShowExceptionRunnable(SubmitEvaluationTask submitEvaluationTask, Exception exception) {
		this.owner = submitEvaluationTask;
		this.error = exception;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.owner.listener.view, WeShopEvaluationView.getActivity(this.owner.listener.view), this.error.getMessage());
	}
}
