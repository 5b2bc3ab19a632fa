/*
 * Fades the HTML-mode activity's hint view out with a one-second alpha animation from fully opaque
 * to transparent. In the same call it sets the view to GONE, without waiting for the animation to
 * end.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3171301.HtmlModeActivity;

public final class HideHintRunnable implements Runnable {
    private HtmlModeActivity activity;

    public HideHintRunnable(HtmlModeActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(1000L);
        HtmlModeActivity.getHintView(this.activity).startAnimation(
                animation);
        HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
    }
}
