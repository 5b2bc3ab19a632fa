/*
 * Close button of the coupon draw dialog. It dismisses the given dialog and refreshes the given
 * coupon activity's list.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

public final class CouponDrawCloseClickListener implements View.OnClickListener {
    private MyCouponActivity activity;
    private Dialog dialog;

    /**
     * Both references are fixed at construction, so one listener serves exactly one dialog.
     */
    public CouponDrawCloseClickListener(MyCouponActivity activity,
                                        Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Dismisses the dialog before refreshing the coupon list; the list is refreshed every time the
     * dialog is closed this way.
     */
    public final void onClick(View v) {
        this.dialog.dismiss();
        MyCouponActivity.refresh(this.activity);
    }
}
