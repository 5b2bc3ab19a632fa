/*
 * Handles result messages that come back from the Alipay client. For a message with what 1, it
 * reads the result string from msg.obj, pulls out the resultStatus value and shows a timeout
 * alert, finishes with success, or shows an error looked up by status code. Other message types
 * are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3171301.PaylistActivity;
import cn.zhui.client3171301.R;

/**
 * 支付宝返回客户端处理消息
 */
public final class PayResultHandler extends Handler {

	private PaylistActivity activity;

	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		try {
			String resultString = (String) msg.obj;

			switch (msg.what) {
			case 1: {
				activity.dismissProgress();
				try {
					int start = resultString.indexOf("resultStatus=");
					int startPos = start + "resultStatus=".length();
					// The status is the text from after "resultStatus=" through the next "}"
					// inclusive, so "resultStatus={9000};..." yields "{9000}".
					String resultStatus = resultString.substring(startPos, resultString.indexOf("}", startPos) + 1);
					PayResultParser parser = new PayResultParser(resultString);
					// The parser is checked first, and a result of 1 shows the timeout alert
					// whatever the status is.
					int result = parser.parse(PaylistActivity.getPayData(activity).tradeNo);

					if (result == 1) {
						OrderApi.showAlert(activity, activity.getString(R.string.notice), activity
								.getResources().getString(R.string.alert_timeout), android.R.drawable.ic_dialog_alert);
					} else if (resultStatus.equals("{9000}")) {
						// resultStatus为“{9000}”代表支付成功
						activity.setResult(activity.config.resultOk);
						activity.finish();
					} else {
						// The braces are stripped to build a string resource name, so "{4000}"
						// looks up "alpay_error_4000".
						int errorStrIndexId = activity.getResources().getIdentifier(
								"alpay_error_" + resultStatus.substring(1, resultStatus.length() - 1), "string",
								activity.getPackageName());
						OrderApi.showAlert(activity, activity.getString(R.string.notice),
								activity.getString(errorStrIndexId), R.drawable.general_alert_bg);
					}
				} catch (Exception parseException) {
					parseException.printStackTrace();
					// If parsing fails, the raw result string is shown in the alert.
					OrderApi.showAlert(activity, activity.getString(R.string.notice), resultString,
							R.drawable.general_alert_bg);
				}
				break;
			}
			default:
				break;
			}

			super.handleMessage(msg);
		} catch (Exception ex) {
			// Any other failure, including one in the superclass call, is only logged.
			ex.printStackTrace();
		}
	}

}
