/*
 * Runnable that HtmlLoader posts when a fetch throws. It shows the exception message with Retry
 * and Exit buttons on the page's activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CommodityDetailPageView;

final class ErrorDialog implements Runnable {
	final HtmlLoader loader;
	private Exception error;
	
	ErrorDialog(HtmlLoader loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// If building or showing the dialog fails, the error is printed and the dialog is dropped.
		try {
			new AlertDialog.Builder(CommodityDetailPageView.getActivity(this.loader.view))
			.setIcon(R.drawable.dialog_error)
			.setTitle(R.string.dialog_title)
			.setMessage(this.error.getMessage())
			.setPositiveButton(R.string.dialog_retry, new RetryListener(this))
			.setNegativeButton(R.string.dialog_exit, new ErrorExitListener(this)).show();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
