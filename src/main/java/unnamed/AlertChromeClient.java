/*
 * Shows JavaScript alerts from a WebView as a native dialog, built on the current activity, with
 * the alert text and a close button.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.MyWebChromeClient;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopAroundDetailView;

public final class AlertChromeClient extends MyWebChromeClient {

	public AlertChromeClient(
			WeShopAroundDetailView view,
			WebChromeClient proxy) {
		super(proxy);
	}
	
	@Override
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(MyApplication.currentActivity)
		.setTitle(R.string.information)
		.setMessage(message)
		.setNegativeButton(R.string.close, new DialogCancelListener(this));
		builder.setCancelable(true);
		builder.create();
		builder.show();
		// Cancelling the result at once tells the WebView the alert is over, so page script goes
		// on without waiting for the dialog. Returning true stops the WebView from showing its own
		// alert.
		result.cancel();
		return true;
	}

}
