/*
 * Logs in off the UI thread in one of two modes chosen by the constructor. One sends a username
 * and password to the user login endpoint; the other sends a phone and code through runPhoneLogin.
 * Both build a GET URL from ServerUrls, parse the reply and, on success, save the login string
 * through the static keepLogin. Failures and exceptions are posted to a UI handler as runnables.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.LoginActivity;
import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.view.WeShopLoginView;

import java.net.URLEncoder;

final class LoginRunnable
    implements Runnable
{
    /**
     * Null in phone mode; exactly one of listener and clickListener is set.
     */
    final LoginClickListener listener;
    private String username;
    private String password;
	final PhoneLoginClickListener clickListener;

	LoginRunnable(PhoneLoginClickListener clickListener) {
		this.listener = null;
		this.clickListener = clickListener;
	}

    LoginRunnable(LoginClickListener l, String user, String pass)
    {
        listener = l;
        username = user;
        password = pass;
        clickListener = null;
    }

    public final void run()
    {
        // Phone mode is recognized by a non-null clickListener and returns early, so the code
        // below never runs with a null listener.
        if (clickListener != null)
        {
            runPhoneLogin();
            return;
        }
        try
        {
            LoginActivity activity = listener.layout.activity;
            // Username and password are URL-encoded so they cannot break the query. The common
            // parameters from ServerUrls are appended last.
            String url = (new StringBuilder(String.valueOf(ServerUrls.getBaseUrl(activity, "")))).append("/passport/UserLogin.").append(ServerUrls.extension).append("?u=").append(URLEncoder.encode(username)).append("&p=").append(URLEncoder.encode(password)).append(ServerUrls.getCommonParams(activity)).toString();
            LoginResponse response = new LoginResponse(HttpClient.request(activity, url, 0, false, true));

            if (response.result.success)
            {
                // The login is stored before setResult and finish, so the caller sees RESULT_OK
                // only after the login string is saved.
                keepLogin(listener.layout.activity, response.loginStr, username);
                listener.layout.activity.setResult(Activity.RESULT_OK);
                listener.layout.activity.finish();
            } else
            {
                // A server-side refusal posts the response so its message can be shown. An
                // exception posts the exception instead.
                LoginActivity.getHandler(listener.layout.activity).post(new LoginErrorRunnable(this, response));
            }
        }
        catch (Exception e)
        {
            LoginActivity.getHandler(listener.layout.activity).post(new LoginErrorRunnable(this, e));
        }
    }

    /**
     * Saves the login string in ServerUrls.loginStr and in the login preferences along with the
     * username, and blanks any saved password. loggedIn is then set from whether the string is
     * non-empty, so an empty loginStr leaves the app logged out. A null loginStr throws on
     * length().
     */
    static void keepLogin(Context context, String loginStr, String username)
    {
        ServerUrls.loginStr = loginStr;
        SharedPreferences prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginstr", loginStr);	//向SharedPreferences添加loginstr
        editor.putString("username", username);			//向SharedPreferences添加username
        editor.putString("password", "");
        editor.commit();
        MyApplication.loggedIn = loginStr.length() > 0;
    }

	/**
	 * Logs in with phone and code on a worker thread and posts the result to the UI thread.
	 */
	private void runPhoneLogin() {
		try {
			BaseActivity activity = WeShopLoginView.getActivity(clickListener.loginView);
			String phone = WeShopLoginView.getPhoneInput(clickListener.loginView)
					.getText().toString();
			String code = WeShopLoginView.getCodeInput(clickListener.loginView)
					.getText().toString();
			String url = ServerUrls.getBaseUrl(activity, "") + "/weshop/login/WsUserLoginByPhone."
					+ ServerUrls.extension + "?phone=" + URLEncoder.encode(phone, "UTF-8");
			// Both values are URL-encoded so characters like & cannot split the query.
			url = url + "&code=" + URLEncoder.encode(code, "UTF-8");
			url = url + ServerUrls.getCommonParams(activity);
			LoginResult result = new LoginResult(HttpClient.request(activity, url, 0, true, false));

			if (result.status.success) {
				// The user is stored from this worker thread before the success runnable is
				// posted, so it is set by the time the login screen closes.
				MyApplication.currentUser = result.user;
				// result.user is stored as the username in the login preferences as well as in
				// MyApplication.currentUser.
				keepLogin(activity, result.loginStr, result.user);
				WeShopLoginView.getUiHandler(clickListener.loginView).post(
						new LoginSuccessRunnable(this, result));
			} else {
				WeShopLoginView.getUiHandler(clickListener.loginView).post(
						new LoginFailureRunnable(this, result));
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including encoding, network or parsing, shows a generic system-error
			// message on the UI thread.
			WeShopLoginView.getUiHandler(clickListener.loginView).post(() -> ActionDispatcher.showError(WeShopLoginView.getActivity(clickListener.loginView),
					WeShopLoginView.getActivity(clickListener.loginView).getString(R.string.system_error), null));
		}
	}
}
