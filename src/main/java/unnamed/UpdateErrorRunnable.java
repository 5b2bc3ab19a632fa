/*
 * Shows one fixed string resource as a short toast, whatever the exception. The activity is
 * reached through the task's parent adapter.
 */
package unnamed;

import android.widget.Toast;

/**
 * 检查更新出错时的提示
 */
final class UpdateErrorRunnable implements Runnable {
	private UpdateCheckTask task;
	private Exception error;

	UpdateErrorRunnable(UpdateCheckTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public void run() {
		Toast.makeText(task.parent.adapter.activity, task.parent.adapter.activity.getString(2131165199),
				Toast.LENGTH_SHORT).show();
	}
}
