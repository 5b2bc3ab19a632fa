/*
 * Dialog button handler for the shop home page. The page given to the constructor is not stored,
 * so the listener keeps no state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopShopHomeView;

// 关闭弹窗
public final class ShopHomeDismissDialogListener implements DialogInterface.OnClickListener
{
    public ShopHomeDismissDialogListener(WeShopShopHomeView parent)
    {
    }

    /**
     * Dismisses whichever dialog fired the click, whatever button id is passed.
     */
    public final void onClick(DialogInterface dialogInterface, int id)
    {
        dialogInterface.dismiss();
    }
}
