/*
 * Marks the task's entry as failed at progress 0 and redraws, so the adapter shows a full-height
 * 0% overlay and a delete button.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class UploadFailureRunnable implements Runnable{

	private PhotoUploadTask task;
	UploadFailureRunnable(PhotoUploadTask task)
	{
		this.task = task;
	}
	
	@Override
	public final void run() {
		WeShopEvaluationView.getAdapter(task.view).getEntry(task.position).progress = 0;
		WeShopEvaluationView.getAdapter(task.view).getEntry(task.position).failed = 1;
		WeShopEvaluationView.getAdapter(task.view).notifyDataSetChanged();
	}

}
