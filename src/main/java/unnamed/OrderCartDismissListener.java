/*
 * Dialog button handler for the cart screen that only dismisses the dialog; the cart view passed
 * to the constructor is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopOrderCartView;

public final class OrderCartDismissListener implements DialogInterface.OnClickListener {
    public OrderCartDismissListener(WeShopOrderCartView weShopOrderCartView) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
