/*
 * Dialog button handler that dismisses the dialog, sets the activity's configured OK result and
 * finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.PaylistActivity;

/**
 * 支付对话框点击监听
 */
public final class PayDialogClickListener implements DialogInterface.OnClickListener {

	private PaylistActivity activity;

	public PayDialogClickListener(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.setResult(activity.config.resultOk);
		activity.finish();
	}

}
