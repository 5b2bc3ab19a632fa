/*
 * Turns WebView load progress (0–100) into the activity's window progress scale (0–10000) by
 * multiplying by 100. For example, 45 becomes 4500.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3171301.ImageViewerActivity;

public final class ImageViewerChromeClient extends WebChromeClient {
    private ImageViewerActivity activity;

    public ImageViewerChromeClient(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final void onProgressChanged(WebView view, int newProgress) {
        this.activity.setProgress(newProgress * 100);
    }
}
