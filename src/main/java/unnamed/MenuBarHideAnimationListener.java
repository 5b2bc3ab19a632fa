/*
 * Tracks a menu bar's hide animation. The animating flag is set when it starts; when it ends, the
 * bar is marked not visible and then the flag is cleared, so visibility changes only after the
 * animation finishes.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3171301.view.BaseMenuBar;

public final class MenuBarHideAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuBarHideAnimationListener(final BaseMenuBar baseMenuBar) {
        super();
        this.menuBar = baseMenuBar;
    }

    public final void onAnimationEnd(final Animation animation) {
        BaseMenuBar.setVisible(this.menuBar, false);
        BaseMenuBar.setAnimating(this.menuBar, false);
    }

    public final void onAnimationRepeat(final Animation animation) {
    }

    public final void onAnimationStart(final Animation animation) {
        BaseMenuBar.setAnimating(this.menuBar, true);
    }
}
