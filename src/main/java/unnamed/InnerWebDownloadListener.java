/*
 * Each download request shows a yes/no dialog with the app icon and name. The answer goes to
 * DownloadConfirmListener or DownloadCancelListener, and the request's user agent, mime type and
 * length are dropped.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.InnerWebView;

/**
 * Asks the user before any download starts. Only the URL is handed on to the confirm listener, and
 * the constructor keeps no reference to the web view.
 */
public final class InnerWebDownloadListener implements DownloadListener {
	public InnerWebDownloadListener(InnerWebView innerWebView) {
	}

	@Override
	public void onDownloadStart(final String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// currentActivity is read when the download starts, so the dialog appears on whichever
		// activity the application last recorded.
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.ic_launcher)
				.setTitle(R.string.app_name)
				.setMessage(R.string.DownloadStart)
				.setPositiveButton(R.string.alert_yes, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.alert_no, new DownloadCancelListener(this))
				.show();
	}
}
