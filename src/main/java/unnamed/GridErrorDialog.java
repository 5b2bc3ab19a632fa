/*
 * Shows an alert on the UI thread after a grid load throws, with the exception's message. Its
 * positive button retries through GridRetryListener and its negative button finishes the activity
 * through GridErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.view.CListGridView;

final class GridErrorDialog implements Runnable {
	final GridLoadTask loadTask;
	private Exception error;

	GridErrorDialog(GridLoadTask loadTask, Exception e) {
		this.loadTask = loadTask;
		error = e;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the alert is swallowed.
		try {
			new AlertDialog.Builder(
					CListGridView.getActivity(this.loadTask.view))
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(this.error.getMessage())
					.setPositiveButton(2131165223,
							new GridRetryListener(this))
					.setNegativeButton(2131165225,
							new GridErrorExitListener(this)).show();
		} catch (Exception e) {
		}
	}
}
