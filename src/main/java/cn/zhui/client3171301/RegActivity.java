/*
 * Registers a user from a username and password form. A click starts this activity as a Runnable
 * on a new thread, which sends the trimmed, URL-encoded fields to the UserReg endpoint and parses
 * the reply. The message and success flag are then posted to the handler, which shows a toast and
 * closes the page on success.
 */
package cn.zhui.client3171301;

import java.net.URLEncoder;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import unnamed.ChangePasswordResponse;
import unnamed.HttpClient;
import unnamed.ServerUrls;

/**
 * 注册新用户，成功后关闭本页，用户再用新账号登录
 */
public class RegActivity extends BaseActivity implements View.OnClickListener, Runnable {
	private Handler handler = new Handler();
	private EditText usernameEdit;
	private EditText passwordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setActivityTitle(getString(R.string.register));
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		usernameEdit = new EditText(this);
		usernameEdit.setHint(R.string.username);
		page.addView(usernameEdit);
		passwordEdit = new EditText(this);
		passwordEdit.setHint(R.string.password);
		page.addView(passwordEdit);
		Button submit = new Button(this);
		submit.setText(R.string.register);
		submit.setOnClickListener(this);
		page.addView(submit);
		setPage(page);
	}

	public void onClick(View v) {
		// run() performs a blocking network request, so it runs on a new thread instead of the UI
		// thread.
		new Thread(this).start();
	}

	public void run() {
		String message;
		boolean success = false;
		try {
			// The url is the base, then "/passport/UserReg.", the extension, "?u=...&p=..." and
			// the common params. E.g. the username "a b" is sent as u=a+b.
			ChangePasswordResponse response = new ChangePasswordResponse(HttpClient.request(this,
					ServerUrls.getBaseUrl(this, "") + "/passport/UserReg." + ServerUrls.extension + "?u="
							+ URLEncoder.encode(usernameEdit.getText().toString().trim(), "UTF-8") + "&p="
							+ URLEncoder.encode(passwordEdit.getText().toString().trim(), "UTF-8")
							+ ServerUrls.getCommonParams(this), 0, false, true));
			message = response.result.message;
			success = response.result.success;
		} catch (Exception e) {
			// Any failure, such as a network or parse error, is shown as the exception text and
			// counts as unsuccessful.
			message = e.toString();
		}
		// Copied to final locals so the posted Runnable can capture them.
		final String text = message;
		final boolean done = success;
		// The toast and finish run on the handler's thread, the one that created the activity.
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(RegActivity.this, text, Toast.LENGTH_SHORT).show();
				if (done) {
					finish();
				}
			}
		});
	}
}
