/*
 * Runnable that toasts the given message with the activity reached through parent.listener.layout.
 * Because it shows a toast, it belongs on the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * 显示修改密码的结果
 */
final class ChangePasswordResultRunnable implements Runnable {
	private ChangePasswordRunnable parent;
	private String message;

	ChangePasswordResultRunnable(ChangePasswordRunnable parent, String message) {
		this.parent = parent;
		this.message = message;
	}

	public void run() {
		Toast.makeText(parent.listener.layout.activity, message, Toast.LENGTH_SHORT).show();
	}
}
