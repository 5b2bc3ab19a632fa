/*
 * Cancels the dialog on any button, so an OnCancelListener set on that dialog also runs.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 关闭网页提示框
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {

	DialogCancelListener(AlertChromeClient client) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
