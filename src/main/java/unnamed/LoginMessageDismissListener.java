/*
 * Dialog button listener that keeps no state: the login view passed in is discarded, and a click
 * runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopLoginView;

/**
 * Does nothing on click; AlertDialog buttons close the dialog themselves.
 */
public final class LoginMessageDismissListener implements DialogInterface.OnClickListener {
	public LoginMessageDismissListener(WeShopLoginView loginView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
