/*
 * Click listener that keeps the ImageViewerActivity it was built with and, on any click, asks that
 * activity's controller to hide the viewer controls.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.ImageViewerActivity;

public final class HideControlsClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public HideControlsClickListener(ImageViewerActivity activity) {
        this.activity = activity;
    }

    /**
     * Hides the viewer controls; ViewerTouchListener shows them again on touch.
     */
    public final void onClick(View v) {
        this.activity.controller.hideControls();
    }
}
