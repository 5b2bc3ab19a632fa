/*
 * Builds and shows a dialog with the given message. Its positive button hands the URL to any app
 * that can view it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import cn.zhui.client3171301.R;

/**
 * 显示新版本信息，可去下载
 */
final class UpdateSuccessRunnable implements Runnable {
	private UpdateCheckTask task;
	private String message;
	private String url;

	UpdateSuccessRunnable(UpdateCheckTask task, String message, String url) {
		this.task = task;
		this.message = message;
		this.url = url;
	}

	public void run() {
		// Held in a final local so the click listener below can start the activity.
		final android.app.Activity activity = task.parent.adapter.activity;
		// The negative button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(activity).setTitle(R.string.title_guide).setMessage(message)
				.setPositiveButton(R.string.download, new android.content.DialogInterface.OnClickListener() {
					public void onClick(android.content.DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				}).setNegativeButton(2131165268, null).show();
	}
}
