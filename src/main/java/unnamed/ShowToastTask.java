/*
 * Shows a short toast with the status message of the list view's last load result, which
 * LoadListDataTask posts when that status reports failure.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.MListView;

final class ShowToastTask implements Runnable {
	private LoadListDataTask task;
	ShowToastTask( LoadListDataTask task) {
		this.task = task;
	}
	public void run() {
		Toast.makeText(MListView.getActivity(task.listView),
				MListView.getListResult(task.listView).status.message, Toast.LENGTH_SHORT).show();
	}
}
