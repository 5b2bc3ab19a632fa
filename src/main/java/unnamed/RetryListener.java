/*
 * Retry button handler for ErrorDialog. The loading dialog is shown first, on the dialog's own
 * thread, and the loader then runs on a new thread so the fetch stays out of the click callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.CommodityDetailPageView;

/**
 * The Retry button shows getLoadingDialog(view) again, then reruns getLoader(view).
 */
final class RetryListener implements DialogInterface.OnClickListener {
	private ErrorDialog errorDialog;
	
	RetryListener(ErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			int whichButton) {
		CommodityDetailPageView.getLoadingDialog(this.errorDialog.loader.view).show();
		new Thread(CommodityDetailPageView.getLoader(this.errorDialog.loader.view))
				.start();
	}
}
