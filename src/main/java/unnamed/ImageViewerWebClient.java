/*
 * Web client for the image viewer. Page completion only calls the base implementation. A load
 * error shows a long toast made of a fixed string resource, a colon and the WebView's error
 * description; errorCode and failingUrl are not shown.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.zhui.client3171301.ImageViewerActivity;

public final class ImageViewerWebClient extends WebViewClient {
    private ImageViewerActivity activity;

    public ImageViewerWebClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    public final void onReceivedError(WebView view, int errorCode,
                                      String description, String failingUrl) {
        Toast.makeText(
                this.activity,
                this.activity.getString(2131165263) + ": " + description,
                Toast.LENGTH_LONG).show();
    }
}
