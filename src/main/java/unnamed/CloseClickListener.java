package unnamed;

import android.view.View;

import cn.zhui.client3171301.MediaPlayerActivity;

public final class CloseClickListener implements View.OnClickListener {

	private MediaPlayerActivity activity;

	public CloseClickListener(MediaPlayerActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
