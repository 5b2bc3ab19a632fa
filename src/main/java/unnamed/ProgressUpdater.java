/*
 * Updates the time label and seek bar from the player's position, but only while it is playing; a
 * paused player leaves both as they were.
 */
package unnamed;

import cn.zhui.client3171301.MediaPlayerActivity;

final class ProgressUpdater implements Runnable {
    private ProgressTimerTask parent;

    ProgressUpdater(ProgressTimerTask parent) {
        this.parent = parent;
    }

    public final void run() {
        if (MediaPlayerActivity.getPlayer(this.parent.parent.activity)
                .isPlaying()) {
            // Position is held as a float so that position / duration below is fractional; integer
            // division would give 0 before the end.
            float position = MediaPlayerActivity
                    .getPlayer(this.parent.parent.activity)
                    .getCurrentPosition();
            int duration = MediaPlayerActivity.getPlayer(this.parent.parent.activity)
                    .getDuration();
            MediaPlayerActivity.getTimeView(this.parent.parent.activity)
                    .setText(
                            MediaPlayerActivity.formatTime((int) position) + " / "
                                    + MediaPlayerActivity.formatTime(duration));
            // Progress is position / duration scaled to the seek bar's max. For example, 30000 of
            // 120000 ms with max 100 gives 25.
            MediaPlayerActivity.getSeekBar(this.parent.parent.activity)
                    .setProgress(
                            (int) (position
                                    / duration
                                    * MediaPlayerActivity
                                    .getSeekBar(
                                            this.parent.parent.activity)
                                    .getMax()));
        }
    }
}
