/*
 * Asks the server to accept one coupon record, identified by logId, and on a successful StatusInfo
 * reply sends message code 1 to the coupon screen's handler, which CouponHandler turns into a
 * refresh. Any exception is printed and dropped, so a failed call sends nothing and leaves the
 * screen unchanged.
 */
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
            Context context = MyCouponActivity.getAppContext(this.activity);
            // The shared parameters from ServerUrls are appended after the logId query.
            String url = ServerUrls.getBaseUrl(context, "")
                    + "/weshop/coupon/WsAcceptCoupon.json?logId=" + this.logId
                    + ServerUrls.getCommonParams(context);
            if (new LoadResult(HttpClient.request(context, url,
                    0, true, false).getString("StatusInfo")).success) {
                Message msg = new Message();
                msg.what = 1;
                MyCouponActivity.getHandler(this.activity).sendMessage(
                        msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
