/*
 * Negative-button handler that only dismisses its dialog; the parent listener passed in is not
 * kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 不登录，关闭提示
 */
final class LoginPromptCancelClickListener implements DialogInterface.OnClickListener {

	LoginPromptCancelClickListener(AccountDialogClickListener parent) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
