/*
 * Handles the positive button of the grid load error alert: it shows the progress dialog that
 * GridLoadTask closed on failure and reruns the view's load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.CListGridView;

final class GridRetryListener implements
		DialogInterface.OnClickListener {
	private GridErrorDialog owner;

	GridRetryListener(GridErrorDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getProgressDialog(this.owner.loadTask.view).show();
		new Thread(CListGridView.getLoadTask(owner.loadTask.view)).start();
	}
}
