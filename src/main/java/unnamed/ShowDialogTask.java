/*
 * Creates and shows a dialog from a prepared builder when run; the content view argument is not
 * kept.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.view.ContentShowView;

public final class ShowDialogTask implements Runnable {
	private AlertDialog.Builder builder;
	public ShowDialogTask( ContentShowView cntView, AlertDialog.Builder builder ) {
		this.builder = builder;
	}
	public void run() {
		builder.create().show();
	}
}
