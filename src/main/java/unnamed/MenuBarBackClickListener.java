/*
 * Back item of the menu bar: toggles the bar, then finishes the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * 菜单栏的“返回”项：收起菜单栏，关闭当前页面
 */
final class MenuBarBackClickListener implements View.OnClickListener {
    private ActionListAdapter adapter;

    MenuBarBackClickListener(ActionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.menuBar.toggle();
        this.adapter.activity.finish();
    }
}
