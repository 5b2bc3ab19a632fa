/*
 * DownloadListener for a ContentShowView's WebView. Each download request shows a confirm dialog
 * on MyApplication.currentActivity. OK hands the URL to DownloadConfirmListener, and Cancel goes
 * to DownloadCancelListener. The user agent, content disposition, MIME type and length are not
 * used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ContentShowView;

public final class DownloadStartListener implements DownloadListener {
	private ContentShowView view;

	public DownloadStartListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final void onDownloadStart(final String url,
			String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity)
				.setIcon(R.drawable.dialog_error)
				.setTitle(R.string.dialog_title)
				.setMessage(
						this.view.context
								.getString(R.string.download_text))
				.setPositiveButton(
						R.string.dialog_ok,
						new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.dialog_cancel,
						new DownloadCancelListener(this))
				.show();
	}
}
