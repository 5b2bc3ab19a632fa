/*
 * Shows the status message of a successful login as a short toast, then finishes the activity
 * hosting the login view. The toast is created before finish runs.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopLoginView;

final class LoginSuccessRunnable implements Runnable {
	private LoginResult result;
	private LoginRunnable parent;

	LoginSuccessRunnable(LoginRunnable parent, LoginResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast toast = Toast.makeText(
				WeShopLoginView.getActivity(this.parent.clickListener.loginView),
				this.result.status.message, Toast.LENGTH_SHORT);
		toast.show();
		WeShopLoginView.getActivity(parent.clickListener.loginView).finish();
	}
}
