/*
 * Shows the image viewer's controls on every touch event and returns false, so the view still
 * handles the touch normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.ImageViewerActivity;

public final class ViewerTouchListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ViewerTouchListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.controller.showControls();
        return false;
    }
}
