/*
 * Dismisses the dialog handed to the constructor when the view it is attached to is clicked; the
 * order submit view argument is not kept.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

public final class DialogDismissClickListener implements View.OnClickListener {

	private Dialog dlg;

	public DialogDismissClickListener(WeShopOrderSubmitView view, Dialog dialog) {
		this.dlg = dialog;
	}

	@Override
	public final void onClick(View v) {
		dlg.dismiss();
	}

}
