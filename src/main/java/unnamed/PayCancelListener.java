/*
 * Closes the dialog on click and does nothing else; the task passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnClickListener {
	PayCancelListener(PayAsyncTask task) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
