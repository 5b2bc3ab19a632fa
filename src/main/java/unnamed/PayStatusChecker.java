/*
 * Passes the activity, tn and mode to PaySdk.startPay and returns its code unchanged.
 */
package unnamed;

import android.app.Activity;

import paysdk.PaySdk;

/** Asks the payment plugin about the trade; 0 = settled. */
public final class PayStatusChecker {
	public static int check(Activity activity, String spId, String provider, String tn, String mode) {
		return PaySdk.startPay(activity, tn, mode);
	}
}
