/*
 * Cancel handler for the logout confirmation: it dismisses the dialog and ignores the parent
 * listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 取消清除登录
 */
final class LogoutCancelClickListener implements DialogInterface.OnClickListener {

	LogoutCancelClickListener(AccountDialogClickListener parent) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
