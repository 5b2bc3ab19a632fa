/*
 * Runnable that toasts a fixed string resource, whatever the exception, using the activity reached
 * through parent.listener.layout.
 */
package unnamed;

import android.widget.Toast;

/**
 * 修改密码请求出错时的提示
 */
final class ChangePasswordErrorRunnable implements Runnable {
	private ChangePasswordRunnable parent;

	ChangePasswordErrorRunnable(ChangePasswordRunnable parent, Exception error) {
		this.parent = parent;
	}

	public void run() {
		Toast.makeText(parent.listener.layout.activity, parent.listener.layout.activity.getString(2131165199),
				Toast.LENGTH_SHORT).show();
	}
}
