/*
 * Touch listener for the image viewer that shows its controls on any touch. On press or release it
 * also requests focus for the touched view if that view lacks it. It always returns false, so the
 * view still receives the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.ImageViewerActivity;

public final class ViewerTouchFocusListener implements View.OnTouchListener {
    private ImageViewerActivity activity;

    public ViewerTouchFocusListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        this.activity.controller.showControls();
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
        }
        if (!v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
