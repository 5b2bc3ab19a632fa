/*
 * Fetches logistic info for the selected tab's action parameter on the thread the click listener
 * starts. It then dismisses the loading dialog and posts a LogisticLoadTask with the info to the
 * view's UI handler. On any exception the dialog is still dismissed and nothing is posted.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3171301.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {
	final LogisticItemClickListener parent;

	LogisticFetchRunnable(LogisticItemClickListener clickListener) {
		this.parent = clickListener;
	}

	@Override
	public final void run() {
		try {
			Context context = WeShopLogisticView.getActivity(parent.view);
			String param = parent.selectedItem.actionParam;
			LogisticInfo info = OrderApi.getLogistic(context, param);
			WeShopLogisticView.getLoadingDialog(parent.view).dismiss();
			LogisticLoadTask task = new LogisticLoadTask(this, info);
			WeShopLogisticView.getUiHandler(parent.view).post(task);
		} catch (Exception e) {
			WeShopLogisticView.getLoadingDialog(parent.view).dismiss();
			e.printStackTrace();
		}
	}
}
