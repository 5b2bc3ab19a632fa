/*
 * Shows a short toast with the exception's message in the list view's activity; LoadListDataTask
 * posts it when loading throws.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.MListView;

final class ShowErrorToastTask implements Runnable {
	private Exception error;
	private LoadListDataTask task;

	ShowErrorToastTask( LoadListDataTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public void run() {
		Toast.makeText( MListView.getActivity(task.listView), error.getMessage(),
				Toast.LENGTH_SHORT).show();
	}
}
