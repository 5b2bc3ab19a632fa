/*
 * Runnable that reports a failed load of the full list. It touches views and builds an
 * AlertDialog, so it has to run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListFullView;

/** Shows a retry/cancel dialog for an exception thrown while the full list loads. */
final class ErrorPoster implements Runnable {
	private ListLoadTask loadTask;
	private Exception error;

	ErrorPoster(ListLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}

	@Override
	public final void run() {
		// 8 is View.GONE, so the footer is hidden and takes no space while the dialog shows.
		CListFullView.getFooter(this.loadTask.view).setVisibility(8);
		new AlertDialog.Builder(CListFullView.getContext(this.loadTask.view)).setIcon(R.drawable.warning)
				.setTitle(R.string.loaderror).setMessage(this.error.getMessage())
				.setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Retry reuses the view's one load runnable on a fresh thread, so each tap
						// starts another thread.
						new Thread(CListFullView.getLoadTask(loadTask.view)).start();
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
