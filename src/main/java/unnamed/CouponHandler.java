/*
 * Coupon-screen handler. Message code 1, sent by the accept and reject tasks after a successful
 * call, refreshes the activity; every message then reaches the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3171301.MyCouponActivity;

public final class CouponHandler extends Handler {
    private MyCouponActivity activity;

    public CouponHandler(MyCouponActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        if (msg.what == 1)
            MyCouponActivity.refresh(this.activity);
        super.handleMessage(msg);
    }
}
