/*
 * Shows a message after a logistic load fails. It reaches the view through task.owner.parent and
 * reads the message from task.result, so the load task must hold its result before this runs.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopLogisticView;

/**
 * 物流加载失败时显示提示信息的任务
 */
final class LogisticFailureTask implements Runnable {
	private LogisticLoadTask task;
	
	LogisticFailureTask(LogisticLoadTask task){
		this.task = task;
	}
	@Override
	public final void run() {
		// Shows the status message of the failed result kept by the load task.
		WeShopLogisticView.showMessage(task.owner.parent.view, WeShopLogisticView.getContext(task.owner.parent.view), task.result.status.message);
	}
}
