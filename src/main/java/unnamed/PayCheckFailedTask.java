/*
 * Closes the payment check's dialog first, then shows a short toast in the activity reached
 * through the check's parent.
 */
package unnamed;

import android.widget.Toast;

final class PayCheckFailedTask implements Runnable {
	private PayCheckTask parent;

	PayCheckFailedTask(PayCheckTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		this.parent.dialog.dismiss();
		Toast.makeText(this.parent.parent.activity, R.string.pay_not_paid, Toast.LENGTH_SHORT).show();
	}
}
