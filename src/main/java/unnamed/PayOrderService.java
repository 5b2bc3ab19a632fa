/*
 * Passes straight through to PaySdk.pay; the returned boolean is whatever the SDK reports for the
 * submission.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

import paysdk.PaySdk;

/** Hands an order to the payment SDK; its answer comes to the handler as message "what". */
public final class PayOrderService {
	public final boolean submit(String orderInfo, Handler handler, int what, Activity activity) {
		return PaySdk.pay(orderInfo, handler, what, activity);
	}
}
