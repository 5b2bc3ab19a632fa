/*
 * Dismiss handler for a dialog button: the dialog passed to the constructor is ignored, and the
 * dialog that was clicked is closed.
 */
package unnamed;

import android.content.DialogInterface;

/** Closes the shake failure dialog; the next shake tries again. */
final class ShakeDialogCancelListener implements DialogInterface.OnClickListener {
	ShakeDialogCancelListener(ShakeErrorDialog dialog) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
