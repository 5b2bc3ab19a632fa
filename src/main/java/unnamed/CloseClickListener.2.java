package unnamed;

import android.view.View;

import cn.zhui.client3171301.ImageViewerActivity;

public final class CloseClickListener implements View.OnClickListener {
    private ImageViewerActivity activity;

    public CloseClickListener(ImageViewerActivity paramImageViewerActivity) {
        this.activity = paramImageViewerActivity;
    }

    /**
     * Finishes the image viewer, returning to the activity beneath it.
     */
    public final void onClick(View paramView) {
        this.activity.finish();
    }
}
