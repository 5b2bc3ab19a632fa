/*
 * Dialog button callback for the detail page: onClick calls dismiss on the dialog it is given,
 * which closes it without raising a cancel event.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class DetailMessageDismissListener implements android.content.DialogInterface.OnClickListener{
	
	/**
	 * The view argument is not kept. Any button in the dialog simply dismisses it.
	 */
	public DetailMessageDismissListener(WeShopDetailPageView view) {
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
