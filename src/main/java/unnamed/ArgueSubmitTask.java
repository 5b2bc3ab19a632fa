/*
 * Background job that sends the text typed in the activity's message box, together with the
 * order's query parameters, to the order-argue endpoint and reads the StatusInfo result. On
 * success the activity closes with result code 60235. On a failed status or any exception the
 * progress dialog is dismissed and a message is shown on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
    private ArgueSubmitClickListener parent;

    ArgueSubmitTask(ArgueSubmitClickListener parent) {
        this.parent = parent;
    }

    public final void run() {
        try {
            WeShopArgueActivity activity = this.parent.activity;
            String orderParams = WeShopArgueActivity.getOrder(this.parent.activity).orderParams;
            String argueString = WeShopArgueActivity.getMessageInput(this.parent.activity).getText().toString();
            // URLEncoder.encode makes the free text safe inside the query, so a space becomes +.
            // orderParams is appended unencoded, so it must already be a query string.
            String url = ServerUrls.getBaseUrl(activity, "") + "/weshop/order/WsOrderArgue." + ServerUrls.extension + "?" + orderParams + "&msg=" + URLEncoder.encode(argueString) + ServerUrls.getCommonParams(activity);
            LoadResult status = new LoadResult(HttpClient.request(activity, url, 0, true, false).getString("StatusInfo"));
            WeShopArgueActivity.getProgressDialog(this.parent.activity).dismiss();
            if (!status.success) {
                activity.runOnUiThread(() -> Toast.makeText(activity, status.message, Toast.LENGTH_SHORT).show());
            } else {
                this.parent.activity.setResult(60235);
                this.parent.activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            WeShopArgueActivity.getProgressDialog(this.parent.activity).dismiss();
            this.parent.activity.runOnUiThread(() -> ActionDispatcher.showError(this.parent.activity, this.parent.activity.getString(R.string.system_error), null));
        }
    }
}
