/*
 * Click handler that starts an ImageLoadTask for the image viewer's current source id. It reaches
 * the activity through the adapter that created it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.ImageViewerActivity;

final class OpenImageClickListener implements View.OnClickListener {
    private ImageListAdapter adapter;

    OpenImageClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        new ImageLoadTask(this.adapter.activity, ImageViewerActivity
                .getSourceId(this.adapter.activity)).execute();
    }
}
