/*
 * Timer tick that does no UI work itself. It posts a new ProgressUpdater to the media activity's
 * handler.
 */
package unnamed;

import cn.zhui.client3171301.MediaPlayerActivity;

final class ProgressTimerTask implements Runnable {
    final PreparedListener parent;

    ProgressTimerTask(PreparedListener parent) {
        this.parent = parent;
    }

    public final void run() {
        MediaPlayerActivity.getHandler(this.parent.activity).post(
                new ProgressUpdater(this));
    }
}
