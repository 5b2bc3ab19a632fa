package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

public final class DismissClickListener2 implements View.OnClickListener {
    private MyCouponActivity activity;
    private Dialog dialog;

    public DismissClickListener2(MyCouponActivity paramMyCouponActivity,
                                 Dialog paramDialog) {
        this.activity = paramMyCouponActivity;
        this.dialog = paramDialog;
    }

    /**
     * Dismisses the dialog before refreshing the coupon list; the list is refreshed every time the
     * dialog is closed this way.
     */
    public final void onClick(View paramView) {
        this.dialog.dismiss();
        MyCouponActivity.refresh(this.activity);
    }
}
