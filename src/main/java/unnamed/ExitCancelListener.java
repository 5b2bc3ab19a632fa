/*
 * Dismisses the dialog on click; the constructor's listener argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 退出确认的“取消”：留在程序里
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlTouchListener listener) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
