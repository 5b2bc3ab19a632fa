package paysdk;

import android.app.Activity;
import android.os.Handler;

/**
 * Stand-in for the outside payment SDK (a pay call that answers on a Handler with
 * "resultStatus={code};memo={..};result={..}", and a plugin call that answers with a status
 * code). It takes no payment: it answers unpaid (6001, and -1 from the plugin call) unless a
 * test's own call has set another answer.
 */
public final class PaySdk {
	private static String resultStatus = "6001";
	private static int pluginStatus = -1;

	private PaySdk() {
	}

	/** For tests only: the answers of the next calls. */
	public static void setAnswer(String status, int plugin) {
		resultStatus = status;
		pluginStatus = plugin;
	}

	public static boolean pay(final String orderInfo, final Handler handler, final int what, Activity activity) {
		final String status = resultStatus;
		handler.post(new Runnable() {
			public void run() {
				handler.obtainMessage(what, "resultStatus={" + status + "};memo={};result={"
						+ ("9000".equals(status) ? orderInfo : "") + "}").sendToTarget();
			}
		});
		return true;
	}

	public static int startPay(Activity activity, String tn, String mode) {
		return pluginStatus;
	}
}
