/*
 * Dialog button handler that reaches the detail page through errorDialog.loader.view. The button
 * index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.CommodityDetailPageView;

/**
 * The Exit button finishes getActivity(view) instead of retrying the load.
 */
final class ErrorExitListener implements DialogInterface.OnClickListener {
	private ErrorDialog errorDialog;
	
	ErrorExitListener(ErrorDialog errorDialog) {
		this.errorDialog = errorDialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CommodityDetailPageView.getActivity(this.errorDialog.loader.view).finish();
	}
}
