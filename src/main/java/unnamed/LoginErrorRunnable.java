/*
 * Toasts a login failure on the login layout's activity. The text is fixed at construction: a
 * string resource when an exception was caught, or the server's status message when a response
 * came back.
 */
package unnamed;

import android.widget.Toast;

/**
 * 账号密码登录失败或出错时的提示：有服务器的消息就显示它
 */
final class LoginErrorRunnable implements Runnable {
	private LoginRunnable parent;
	private String message;

	LoginErrorRunnable(LoginRunnable parent, Exception error) {
		this.parent = parent;
		this.message = parent.listener.layout.activity.getString(2131165199);
	}

	LoginErrorRunnable(LoginRunnable parent, LoginResponse response) {
		this.parent = parent;
		this.message = response.result.message;
	}

	public void run() {
		Toast.makeText(parent.listener.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
