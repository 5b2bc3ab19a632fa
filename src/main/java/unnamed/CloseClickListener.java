/*
 * Closes either the media player or the image viewer when tapped. The two constructors differ only
 * in the type they accept; both store the activity as a plain Activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import cn.zhui.client3171301.ImageViewerActivity;
import cn.zhui.client3171301.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener {

	private Activity activity;

	public CloseClickListener(MediaPlayerActivity act) {
		activity = act;
	}

    public CloseClickListener(ImageViewerActivity act) {
        this.activity = act;
    }

	/**
	 * Finishes the player or the image viewer, returning to the activity beneath it.
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
