/*
 * Closes whichever dialog reports the button click; the detail page argument is neither used nor
 * stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener implements DialogInterface.OnClickListener {

	public OrderDetailDismissListener(WeShopOrderDetailPage page) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
