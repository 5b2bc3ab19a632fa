/*
 * Requests a verification code for the phone number in the login view's input on a thread the
 * click listener starts. The URL joins the base URL, the URL-encoded phone and the common
 * parameters. The response's StatusInfo object becomes a LoadResult. Only a failure or an
 * exception posts a message back to the UI handler.
 */
package unnamed;

import java.net.URLEncoder;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopLoginView;

final class SendPhoneCodeRunnable implements Runnable {
	final SendCodeClickListener clickListener;

	SendPhoneCodeRunnable(SendCodeClickListener listener) {
		clickListener = listener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(clickListener.loginView);
			String phone = WeShopLoginView.getPhoneInput(clickListener.loginView)
					.getText().toString();
			// The phone number is UTF-8 URL-encoded, so characters such as '+' or spaces survive
			// in the query.
			String url = ServerUrls.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginSendPhoneCode."
					+ ServerUrls.extension + "?phone=" + URLEncoder.encode(phone, "UTF-8");
			url = url + ServerUrls.getCommonParams(activity);
			LoadResult result = new LoadResult(
					HttpClient.request(activity, url, 0, true, false).getString("StatusInfo"));
			// Success posts nothing here.
			if (!result.success) {
				WeShopLoginView.getUiHandler(clickListener.loginView).post(
						new SendPhoneCodeResultRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including a network error or a missing StatusInfo, shows the
			// system_error string through the UI handler.
			WeShopLoginView.getUiHandler(clickListener.loginView).post(() -> WeShopLoginView.showMessage(clickListener.loginView,
					WeShopLoginView.getActivity(clickListener.loginView), WeShopLoginView.getActivity(clickListener.loginView).getString(R.string.system_error)));
		}
	}
}
