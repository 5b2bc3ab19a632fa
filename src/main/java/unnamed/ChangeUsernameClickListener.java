/*
 * Click handler that sends a new user name and the password to the server on a new thread. It then
 * toasts the outcome through the activity's handler and, on success, saves the name and closes the
 * screen.
 */
package unnamed;

import java.net.URLEncoder;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.zhui.client3171301.ChangeUsernameActivity;

/**
 * 提交新用户名和密码，服务器核对密码后改名
 */
final class ChangeUsernameClickListener implements View.OnClickListener, Runnable {
	private ChangeUsernameLayout layout;
	private EditText usernameField;
	private EditText passwordField;

	ChangeUsernameClickListener(ChangeUsernameLayout layout, ChangeUsernameActivity activity, EditText usernameField,
			EditText passwordField) {
		this.layout = layout;
		this.usernameField = usernameField;
		this.passwordField = passwordField;
	}

	public void onClick(View view) {
		new Thread(this).start();
	}

	public void run() {
		final ChangeUsernameActivity activity = layout.activity;
		// The name is trimmed before it is sent and saved. The password is sent exactly as typed.
		final String username = usernameField.getText().toString().trim();
		String message;
		boolean success = false;
		try {
			// Both values are URL-encoded as UTF-8 before the common parameters are appended.
			ChangePasswordResponse response = new ChangePasswordResponse(HttpClient.request(activity,
					ServerUrls.getBaseUrl(activity, "") + "/passport/UserNameEdit." + ServerUrls.extension
							+ "?NewUserName=" + URLEncoder.encode(username, "UTF-8") + "&PassWord="
							+ URLEncoder.encode(passwordField.getText().toString(), "UTF-8")
							+ ServerUrls.getCommonParams(activity), 0, false, true));
			message = response.result.message;
			success = response.result.success;
		} catch (Exception e) {
			// Any failure in the request or the parsing falls back to a fixed string resource and
			// leaves success false.
			message = activity.getString(2131165199);
		}
		final String text = message;
		final boolean done = success;
		activity.handler.post(new Runnable() {
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
				if (done) {
					activity.getSharedPreferences("login", 0).edit().putString("username", username).commit();
					activity.finish();
				}
			}
		});
	}
}
