/*
 * Refresh item of the menu bar: toggles the bar, then runs the activity's reloadCallback. The cast
 * requires the adapter's activity to be a BaseActivity, and a null callback leaves the click only
 * toggling the bar.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.BaseActivity;

/**
 * 菜单栏的“刷新”项：收起菜单栏，重新加载当前页面
 */
final class MenuBarRefreshClickListener implements View.OnClickListener {
    private ActionListAdapter adapter;

    MenuBarRefreshClickListener(ActionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.menuBar.toggle();
        final Applicable reload = ((BaseActivity) this.adapter.activity).reloadCallback;
        if (reload != null) {
            reload.apply();
        }
    }
}
