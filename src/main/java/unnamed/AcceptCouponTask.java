package unnamed;

import android.content.Context;
import android.os.Message;

import cn.zhui.client3171301.MyCouponActivity;

public final class AcceptCouponTask implements Runnable {
    private MyCouponActivity activity;
    private int logId;

    public AcceptCouponTask(MyCouponActivity activity, int logId) {
        this.activity = activity;
        this.logId = logId;
    }

    public final void run() {
        try {
            Context localContext = MyCouponActivity.getAppContext(this.activity);
            // For logId 42 this is the base URL plus "/weshop/coupon/WsAcceptCoupon.json?logId=42"
            // and the common parameters.
            String str = ServerUrls.getBaseUrl(localContext, "")
                    + "/weshop/coupon/WsAcceptCoupon.json?logId=" + this.logId
                    + ServerUrls.getCommonParams(localContext);
            // Only a successful status sends what = 1 to refresh the list. A failed status or any
            // exception sends nothing, and the exception is only printed.
            if (new LoadResult(HttpClient.request(localContext, str,
                    0, true, false).getString("StatusInfo")).success) {
                Message localMessage = new Message();
                localMessage.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(
                        localMessage);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
