/*
 * Dialog button handler for the order list that only dismisses the dialog; the order view passed
 * to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopMyOrderView;

public final class MyOrderDismissListener implements DialogInterface.OnClickListener {
    public MyOrderDismissListener(WeShopMyOrderView weShopMyOrderView) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
