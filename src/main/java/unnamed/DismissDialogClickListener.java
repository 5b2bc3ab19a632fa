/*
 * Closes whichever dialog reports the button click; the order submit view passed in is not used or
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

	public DismissDialogClickListener(WeShopOrderSubmitView view) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
