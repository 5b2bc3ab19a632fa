/*
 * Dialog button listener that ignores its constructor argument and only dismisses the dialog it is
 * attached to.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 网页提示框的“确定”：关闭对话框
 */
final class JsAlertOkListener implements DialogInterface.OnClickListener {
	JsAlertOkListener(Object owner) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
