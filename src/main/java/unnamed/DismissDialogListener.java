/*
 * Closes the dialog whichever button is pressed; the view passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class DismissDialogListener implements
		android.content.DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	public DismissDialogListener(WeShopAroundView weshoparoundview) {
	}
}
