package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ModulePageView;

/**
 * Asks for confirmation before any WebView download.
 */
public final class PageDownloadListener implements DownloadListener {
	
	public PageDownloadListener(ModulePageView view) {
		
	}
	
	@Override
	public final void onDownloadStart(
			String url,
            String userAgent,
            String contentDisposition,
            String mimetype,
            long contentLength) {
	    // Only the URL is passed on to the confirm handler. User agent, disposition, MIME type and
	    // length are not used.
	    new AlertDialog.Builder(MyApplication.currentActivity)
	    .setIcon(R.drawable.icon_small)
	    .setTitle(R.string.information)
	    .setMessage(R.string.are_you_sure_download)
	    .setPositiveButton(R.string.ok, new DownloadConfirmListener(this, url))
	    .setNegativeButton(R.string.cancel, new DownloadCancelListener(this))
	    .show();
	}

}
