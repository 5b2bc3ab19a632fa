package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class DismissDialogListener3 implements android.content.DialogInterface.OnClickListener{
	
	/**
	 * The view argument is not kept. Any button in the dialog simply dismisses it.
	 */
	public DismissDialogListener3(WeShopDetailPageView view) {
	}


	@Override
	public final void onClick(DialogInterface dialog, int arg1) {
		dialog.dismiss();
	}
}
