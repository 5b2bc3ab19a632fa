/*
 * Toggles playback in the media player activity. isPlaying() decides the branch: a playing player
 * is paused, and any other state leads to start(). The play button's image is switched to the
 * matching resource before each call.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.MediaPlayerActivity;

public final class PlayPauseListener implements View.OnClickListener {
    private MediaPlayerActivity activity;

    public PlayPauseListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(
                    2130837974);
            MediaPlayerActivity.getPlayer(this.activity).pause();
            return;
        }
        MediaPlayerActivity.getPlayButton(this.activity).setImageResource(
                2130837973);
        MediaPlayerActivity.getPlayer(this.activity).start();
    }
}
