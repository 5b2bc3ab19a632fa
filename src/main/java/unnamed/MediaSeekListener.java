/*
 * Seeks the activity's player while the user drags the seek bar. Progress changes made by code are
 * ignored because fromUser is false for them.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client3171301.MediaPlayerActivity;

public final class MediaSeekListener implements SeekBar.OnSeekBarChangeListener {
	private MediaPlayerActivity activity;

	public MediaSeekListener(MediaPlayerActivity act) {
		activity = act;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Converts progress to a time by proportion. For example, progress 30 of a maximum of
			// 100 on a 200000 ms track seeks to 60000 ms. The 1.0 keeps the division in floating
			// point; integer division would give 0 for every position below the maximum.
			MediaPlayerActivity.getPlayer(activity).seekTo((int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
