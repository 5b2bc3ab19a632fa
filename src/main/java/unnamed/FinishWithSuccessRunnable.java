/*
 * Posted to the UI thread after a successful URL-based evaluation submit: shows a short toast,
 * sets result code 60235 and finishes the activity, differing from FinishWithToastRunnable only in
 * that code.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class FinishWithSuccessRunnable implements Runnable {

	private SubmitEvaluationTask owner;

	FinishWithSuccessRunnable(SubmitEvaluationTask submitEvaluationTask) {
		this.owner = submitEvaluationTask;
	}

	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.owner.listener.view), 2131165189, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.owner.listener.view).setResult(60235);
		WeShopEvaluationView.getActivity(this.owner.listener.view).finish();
	}
}
