/*
 * Tracks a menu bar's show animation. It sets the animating flag at the start and, at the end,
 * marks the bar visible before clearing the flag; repeats change nothing.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3171301.view.BaseMenuBar;

public final class MenuBarShowAnimationListener implements Animation.AnimationListener {
    private BaseMenuBar menuBar;

    public MenuBarShowAnimationListener(final BaseMenuBar baseMenuBar) {
        super();
        this.menuBar = baseMenuBar;
    }

    public final void onAnimationEnd(final Animation animation) {
        BaseMenuBar.setVisible(this.menuBar, true);
        BaseMenuBar.setAnimating(this.menuBar, false);
    }

    public final void onAnimationRepeat(final Animation animation) {
    }

    public final void onAnimationStart(final Animation animation) {
        BaseMenuBar.setAnimating(this.menuBar, true);
    }
}
