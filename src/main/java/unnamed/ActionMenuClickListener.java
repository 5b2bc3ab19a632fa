/*
 * Row listener for the menu entry of type 102. On a tap it runs the menu bar's menu-click
 * callback, and does nothing when no callback is set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.BaseMenuBar;

final class ActionMenuClickListener implements View.OnClickListener {
    private ActionListAdapter adapter;

    ActionMenuClickListener(ActionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        if (BaseMenuBar.getOnMenuClick(this.adapter.menuBar) != null) {
            BaseMenuBar.getOnMenuClick(this.adapter.menuBar).execute();
        }
    }
}
