/*
 * Requests payment details in the background and acts on them on the UI thread. doInBackground
 * builds the PayGet URL from the action item and stores the parsed PayResponse on the activity.
 * onPostExecute then branches on the pay type. Type 1 submits the order and shows a waiting
 * dialog. Type 2 checks the payment status and asks the user to confirm. When the request fails,
 * nothing beyond the superclass call happens.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.zhui.client3171301.PaylistActivity;
import cn.zhui.client3171301.R;

/**
 * 以异步方式请求下单后台任务
 */
public final class PayAsyncTask extends AsyncTask<Object, Object, Boolean> {

	final PaylistActivity activity;
	private ActionItem payInfo;
	private Context context;
	private int payType;

	@Override
	protected final Boolean doInBackground(Object... params) {
		// Runs on AsyncTask's worker thread, so the network call stays off the UI thread.
		return requestPayment();
	}

	@Override
	protected final void onPostExecute(Boolean success) {
		// Runs on the UI thread, which the dialogs and toasts below require.
		if (success) {
			try {
				switch (payType) {
				case 1:
					// The progress dialog is swapped for the waiting dialog only when submit
					// returns true.
					if (new PayOrderService().submit(PaylistActivity.getPayData(activity).orderNo,
							PaylistActivity.getPayAmount(activity), 1, activity)) {
						activity.dismissProgress();
						PaylistActivity.setProgressDialog(activity,
								OrderApi.showProgress(activity,
										null, activity.getString(R.string.alipay_wait), false));
					}
					break;
				case 2:
					activity.dismissProgress();
					String orderNo = PaylistActivity.getPayData(activity).orderNo;
					// A nonzero status opens a confirm/cancel dialog whose listeners receive this
					// task. Pay types other than 1 and 2 do nothing.
					int payStatus = PayStatusChecker.check(activity, null, null, orderNo, "00");

					if (payStatus != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
						builder.setIcon(R.drawable.form_default_icon).setTitle(R.string.notice)
								.setMessage(R.string.order_pay_success_txt)
								.setPositiveButton(R.string.ok, new PayConfirmListener(this))
								.setNegativeButton(R.string.cancel, new PayCancelListener(this));
						builder.create().show();
					}
					break;
				}
			} catch (Exception ex) {
				Toast.makeText(activity, R.string.general_operation_exception, Toast.LENGTH_SHORT).show();
			}
		}

		super.onPostExecute(success);
	}

	public PayAsyncTask(PaylistActivity activity, ActionItem payInfo, Context context, int payType) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.context = context;
		this.payType = payType;
	}

	/**
	 * 请求支付
	 */
	private Boolean requestPayment() {
		boolean success = true;
		try {
			PaylistActivity activity = this.activity;
			Context context = this.context;
			ActionItem payInfo = this.payInfo;
			int payType = this.payType;
			String url = ServerUrls.getBaseUrl(context, payInfo.hostType) + "/pay/PayGet."
					+ ServerUrls.extension + "?ActionID=" + payInfo.actionId + "&SourceID=" + payInfo.sourceId
					+ "&ZID=" + payInfo.zid + payInfo.zidSuffix + "&PayType=" + payType + "&UIControl="
					+ payInfo.uiControl + ServerUrls.getCommonParams(context);
			// The fourth argument is true only when cacheTime is zero or more, so for example a
			// cacheTime of -1 passes false.
			PaylistActivity.setPayResponse(activity, new PayResponse(HttpClient.request(context, url,
					payInfo.cacheTime, payInfo.cacheTime >= 0, false)));

			// The status is read back through getPayData after the response has been stored.
			if (!PaylistActivity.getPayData(this.activity).status.success) {
				success = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}

		return success;
	}

}
