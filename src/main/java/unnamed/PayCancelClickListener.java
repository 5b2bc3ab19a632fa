/*
 * Cancel-payment button handler that asks for confirmation first. The positive button runs
 * PayCancelConfirmListener. The negative button has no listener, so it only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3171301.WeShopPayActivity;

public final class PayCancelClickListener implements View.OnClickListener {
    final WeShopPayActivity activity;

    public PayCancelClickListener(WeShopPayActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        new AlertDialog.Builder(this.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165385).setPositiveButton(2131165221, new PayCancelConfirmListener(this)).setNegativeButton(2131165222, null).show();
    }
}
