/*
 * Posted to the UI thread after a successful OrderApi evaluation submit: shows a short toast, sets
 * result code 222 and finishes the activity; FinishWithSuccessRunnable does the same with 60235.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class FinishWithToastRunnable implements Runnable {

	private SubmitEvaluationTask owner;

	FinishWithToastRunnable(SubmitEvaluationTask submitEvaluationTask) {
		this.owner = submitEvaluationTask;
	}

	public final void run() {
		Toast.makeText(WeShopEvaluationView.getActivity(this.owner.listener.view), 2131165189, Toast.LENGTH_SHORT).show();
		WeShopEvaluationView.getActivity(this.owner.listener.view).setResult(222);
		WeShopEvaluationView.getActivity(this.owner.listener.view).finish();
	}
}
