package unnamed;

import java.net.URLEncoder;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.view.WeShopLoginView;

/**
 * Logs in with phone and code on a worker thread and posts the result to the UI thread.
 */
final class LoginRunnable implements Runnable {
	final LoginClickListener2 clickListener;

	LoginRunnable(LoginClickListener2 clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(clickListener.loginView);
			String phone = WeShopLoginView.getPhoneInput(clickListener.loginView)
					.getText().toString();
			String code = WeShopLoginView.getCodeInput(clickListener.loginView)
					.getText().toString();
			String url = ServerUrls.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone."
					+ ServerUrls.pageExtension + "?phone=" + URLEncoder.encode(phone, "UTF-8");
			// Both values are URL-encoded so characters like & cannot split the query.
			url = url + "&code=" + URLEncoder.encode(code, "UTF-8");
			url = url + ServerUrls.getCommonParams(activity);
			LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, true, false));

			if (result.status.success) {
				// The user is stored from this worker thread before the success runnable is
				// posted, so it is set by the time the login screen closes.
				MyApplication.currentUser = result.user;
				WeShopLoginView.getUiHandler(clickListener.loginView).post(
						new LoginSuccessRunnable(this, result));
			} else {
				WeShopLoginView.getUiHandler(clickListener.loginView).post(
						new LoginFailureRunnable(this, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
