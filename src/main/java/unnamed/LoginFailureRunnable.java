/*
 * Shows the status message of a failed login as a short toast. The activity is reached through the
 * login runnable's click listener, and the login view stays open.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopLoginView;

final class LoginFailureRunnable implements Runnable {
	private LoginResult result;
	private LoginRunnable parent;

	LoginFailureRunnable(LoginRunnable parent, LoginResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast toast = Toast.makeText(
				WeShopLoginView.getActivity(this.parent.clickListener.loginView),
				this.result.status.message, Toast.LENGTH_SHORT);
		toast.show();
	}
}
