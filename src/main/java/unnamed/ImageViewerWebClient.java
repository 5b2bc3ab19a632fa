package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3171301.ImageViewerActivity;

public final class ImageViewerWebClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ImageViewerWebClient(ImageViewerActivity paramImageViewerActivity) {
        this.activity = paramImageViewerActivity;
    }

    /**
     * Only delegates to the base class.
     */
    public final void onPageFinished(WebView paramWebView, String paramString) {
        super.onPageFinished(paramWebView, paramString);
    }

    /**
     * Load errors are reported only as a long toast with the error description appended.
     */
    public final void onReceivedError(WebView paramWebView, int paramInt,
                                      String paramString1, String paramString2) {
        Toast.makeText(
                this.activity,
                this.activity.getString(2131165263) + ": " + paramString1,
                1).show();
    }
}
