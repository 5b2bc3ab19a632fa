/*
 * Shows a web load error as a long toast on the detail view's activity, run after
 * AroundDetailWebViewClient posts it to the view's UI handler.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopAroundDetailView;

final class AroundDetailErrorToast implements Runnable {

	private String message;
	private AroundDetailWebViewClient client;
	
	AroundDetailErrorToast(AroundDetailWebViewClient webviewclient,
			String message) {
		this.client = webviewclient;
		this.message = message;
	}

	@TargetApi(Build.VERSION_CODES.FROYO)
	public final void run() {
		// The text is the error string resource, a colon and the message; for example, the message
		// "timeout" gives "<error text>: timeout".
		Toast.makeText(WeShopAroundDetailView.getActivity(client.detailView), (new StringBuilder(String.valueOf(WeShopAroundDetailView.getActivity(client.detailView).getString(unnamed.R.string.error)))).append(": ").append(message).toString(), Toast.LENGTH_LONG).show();
	}
}
