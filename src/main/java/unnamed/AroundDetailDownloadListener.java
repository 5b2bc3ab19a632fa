/*
 * Turns each download request from a web page into a confirm dialog on the application's current
 * activity. The download button hands the url to DownloadConfirmListener, and cancel goes to
 * DownloadCancelListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.view.WeShopAroundDetailView;

public final class AroundDetailDownloadListener implements DownloadListener {

    public AroundDetailDownloadListener(WeShopAroundDetailView view)
    {
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Only the url is passed on; the user agent, content disposition, mime type and length
            // are not used.
            new AlertDialog.Builder(MyApplication.currentActivity).setIcon(unnamed.R.drawable.icon_28).setTitle(unnamed.R.string.dialog_title).setMessage(unnamed.R.string.tip_download).setPositiveButton(unnamed.R.string.download, new DownloadConfirmListener(this, url)).setNegativeButton(unnamed.R.string.cancel, new DownloadCancelListener(this)).show();
    }
}
