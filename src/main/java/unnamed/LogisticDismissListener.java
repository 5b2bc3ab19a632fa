/*
 * Stateless dialog listener: the logistic view given to the constructor is dropped, and whichever
 * button is pressed closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopLogisticView;

/**
 * Click handler that only dismisses the dialog it was clicked in.
 */
public final class LogisticDismissListener implements android.content.DialogInterface.OnClickListener {

	public LogisticDismissListener(WeShopLogisticView view) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
