/*
 * Handles the payment result message. For what 1 it dismisses the progress, extracts the braced
 * resultStatus code from the result text and takes one of three paths: an alert from the parser
 * check, the success path that finishes the activity and opens BaseActivity, or an error alert
 * looked up by status code. Any other what value only reaches super.handleMessage.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.WeShopPayActivity;

public final class PayResultHandler2 extends Handler
{
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity a)
	{
		activity = a;
	}

	public final void handleMessage(Message msg) {
		try {
			// The message object must be a String; otherwise the cast throws and the outer catch
			// only prints the trace.
			String resultInfo = (String)msg.obj;
			switch (msg.what) {
			case 1:
                this.activity.dismissProgress();
                try {
                    // the status code follows "resultStatus=" wrapped in braces, e.g. {9000}
                    int tmpi = resultInfo.indexOf("resultStatus=") + "resultStatus=".length();
                    // If no closing brace follows, indexOf gives -1, substring throws, and the
                    // inner catch shows the raw result text.
                    String statusCode = resultInfo.substring(tmpi, resultInfo.indexOf("}", tmpi) + 1);
                    PayResultParser loadPayResultParser = new PayResultParser(resultInfo);
                    int payResult = loadPayResultParser.check(WeShopPayActivity.getPayOrder(this.activity).payParams);
                    // The parser check runs before the status code is tested, so a check result of
                    // 1 shows its alert even when the status is {9000}.
                    if (payResult == 1) {
                        OrderApi.showAlert(this.activity, this.activity.getString(2131165224), this.activity.getResources().getString(2131165416), 17301543);
                    } else if (statusCode.equals("{9000}")) {
                        // Request code 60235 is passed back as the result; any other request code
                        // yields result 1.
                        if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
                            this.activity.setResult(1);
                        } else {
                            this.activity.setResult(60235);
                        }
                        this.activity.finish();
                        Intent pIntent = new Intent(this.activity.getBaseContext(), BaseActivity.class);
                        ActionItem loadActionItem = new ActionItem();
                        loadActionItem.actionType = 200003;
                        pIntent.putExtra("buyok", true);
                        pIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
                        pIntent.putExtra("ActionItem", loadActionItem);
                        this.activity.startActivityForResult(pIntent, 60234);
                    } else {
                        // The braces are stripped to form a resource name, so {4000} looks up
                        // alpay_error_4000. An unknown code gives identifier 0, getString throws,
                        // and the inner catch shows the raw result text instead.
                        OrderApi.showAlert(this.activity, this.activity.getString(2131165224), this.activity.getString(this.activity.getResources().getIdentifier("alpay_error_" + statusCode.substring(1, statusCode.length() - 1), "string", this.activity.getPackageName())), 2130837752);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OrderApi.showAlert(this.activity, this.activity.getString(2131165224), resultInfo, 2130837752);
                }
			}
			super.handleMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
