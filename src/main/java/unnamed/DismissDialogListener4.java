package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopLoginView;

/**
 * Does nothing on click; AlertDialog buttons close the dialog themselves.
 */
public final class DismissDialogListener4 implements DialogInterface.OnClickListener {
	public DismissDialogListener4(WeShopLoginView loginView) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
