/*
 * Dialog button callback for the evaluation view that dismisses the dialog; unlike cancel, dismiss
 * does not trigger an OnCancelListener.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopEvaluationView;

public final class EvaluationDismissListener implements DialogInterface.OnClickListener {
	public EvaluationDismissListener(WeShopEvaluationView evaluationView) {
	}

	/**
	 * Closes the dialog on any button; the constructor ignores its view.
	 */
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
