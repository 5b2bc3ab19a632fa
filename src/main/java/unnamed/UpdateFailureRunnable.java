/*
 * Shows the server's status message from the update answer as a short toast on the adapter's
 * activity.
 */
package unnamed;

import android.widget.Toast;

/**
 * 没有新版本或服务器拒绝时显示服务器的消息
 */
final class UpdateFailureRunnable implements Runnable {
	private UpdateCheckTask task;
	private UpdateResponse response;

	UpdateFailureRunnable(UpdateCheckTask task, UpdateResponse response) {
		this.task = task;
		this.response = response;
	}

	public void run() {
		Toast.makeText(task.parent.adapter.activity, response.status.message, Toast.LENGTH_SHORT).show();
	}
}
