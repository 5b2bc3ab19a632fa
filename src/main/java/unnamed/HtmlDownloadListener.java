/*
 * DownloadListener for the HTML mode web view. Each download request opens a confirm dialog on the
 * host activity, which passes the URL to DownloadConfirmListener on OK and only this listener to
 * DownloadCancelListener on cancel; this listener starts nothing itself.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3171301.R;

/**
 * 网页模式里的下载：先问再下载
 */
final class HtmlDownloadListener implements DownloadListener {
	private HtmlModeHolder owner;

	HtmlDownloadListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		new AlertDialog.Builder(owner.host.activity).setTitle(R.string.dialog_title)
				.setMessage(R.string.are_you_sure_download)
				.setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
