/*
 * Runs when the media player is ready. It hides the loading view, shows the time view, sets the
 * title text and starts playback. It then schedules a ProgressTimerTask on the activity's timer
 * every second, starting after one second.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client3171301.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerActivity activity;

    public PreparedListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onPrepared(MediaPlayer mp) {
        MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
        MediaPlayerActivity.getTimeView(this.activity).setVisibility(View.VISIBLE);
        MediaPlayerActivity.getTitleView(this.activity).setText("film");
        mp.start();
        // A scheduler with this signature runs the task on its own thread, which is why
        // ProgressTimerTask posts its UI work to the handler.
        MediaPlayerActivity.getTimer(this.activity)
                .scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L,
                        TimeUnit.MILLISECONDS);
    }
}
