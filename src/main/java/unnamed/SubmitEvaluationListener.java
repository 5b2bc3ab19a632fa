/*
 * Submit button handler for the evaluation view: hides the keyboard, shows a toast when the view
 * reports it cannot submit, and otherwise joins the ids of the uploaded pictures and runs
 * SubmitEvaluationTask on a new thread, keeping the network request off the UI thread.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopEvaluationView;

public final class SubmitEvaluationListener implements View.OnClickListener {
	/**
	 * Package-visible because SubmitEvaluationTask and the runnables it posts read the view and
	 * the item.
	 */
	final WeShopEvaluationView view;
	final ActionItem item;

	public SubmitEvaluationListener(WeShopEvaluationView evaluationView, ActionItem actionItem) {
		this.view = evaluationView;
		this.item = actionItem;
	}

	public final void onClick(View view) {
		WeShopEvaluationView.getInputManager(this.view).hideSoftInputFromWindow(
				WeShopEvaluationView.getInputEdit(this.view).getWindowToken(), 0);
		if (!WeShopEvaluationView.canSubmit(this.view)) {
			Toast.makeText(WeShopEvaluationView.getActivity(this.view), 2131165604, Toast.LENGTH_SHORT)
					.show();
		} else {
			String picIds = "";
			for (int i = 0; i < WeShopEvaluationView.getUploadedPics(this.view)
					.size(); i++) {
				// Each picture adds the id of its first info plus a comma, so ids 7 and 9 give
				// "7,9," and no pictures give an empty string.
				picIds = new StringBuilder(String.valueOf(picIds)).append(
						((PicIdInfo) ((PicItem) WeShopEvaluationView
								.getUploadedPics(this.view).get(i)).infos.get(0)).id)
						.append(",").toString();
			}
			new Thread(new SubmitEvaluationTask(this, picIds)).start();
		}
	}
}
