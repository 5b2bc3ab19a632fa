package unnamed;

import android.content.Context;

import cn.zhui.client3171301.view.WeShopLogisticView;

final class LogisticFetchRunnable implements Runnable {
	final LogisticItemClickListener clickListener;

	LogisticFetchRunnable(LogisticItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		try {
			Context context = (Context) WeShopLogisticView.getActivity(clickListener.logisticView);
			String param = clickListener.selectedItem.actionParam;
			LogisticInfo info = OrderApi.loadLogistic(context, param);
			// The loading dialog closes on both success and failure. Only a successful result is
			// posted to the UI thread.
			WeShopLogisticView.getLoadingDialog(clickListener.logisticView).dismiss();
			LogisticLoadTask task = new LogisticLoadTask(this, info);
			WeShopLogisticView.getUiHandler(clickListener.logisticView).post(task);
		} catch (Exception e) {
			WeShopLogisticView.getLoadingDialog(clickListener.logisticView).dismiss();
			e.printStackTrace();
		}
	}
}
