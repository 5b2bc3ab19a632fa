/*
 * Forwards a tap on the attached view to the menu bar's toggle method; the tapped view itself is
 * not consulted.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
    private BaseMenuBar menuBar;

    public MenuBarClickListener(final BaseMenuBar menuBar) {
        super();
        this.menuBar = menuBar;
    }

    @Override
    public final void onClick(final View view) {
        this.menuBar.toggle();
    }
}
