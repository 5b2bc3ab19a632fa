/*
 * Closes the activity behind the pay task with the result code taken from its config.
 */
package unnamed;

import android.content.DialogInterface;

/** "Paid already": the pay-type list closes with the success result. */
final class PayConfirmListener implements DialogInterface.OnClickListener {
	private PayAsyncTask task;

	PayConfirmListener(PayAsyncTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// setResult must come before finish so that the caller receives the code.
		this.task.activity.setResult(this.task.activity.config.resultOk);
		this.task.activity.finish();
	}
}
