/*
 * Per-row click listener created by ItemListAdapter.getView. It reads the adapter's context and
 * activity only when clicked and routes the row's ActionItem to ActionDispatcher, with the action
 * type choosing between plain dispatch and dispatchWithOption.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.main;

/**
 * 业务点击监听器
 */
final class HomeActionClickListener implements View.OnClickListener {

    /**
     * 业务对象
     */
    private ActionItem action;

    /**
     * 列表适配器对象
     */
    private ItemListAdapter holder;

    /**
     * 构造方法
     *
     * @param action 业务对象
     */
    HomeActionClickListener(ItemListAdapter holder, ActionItem action) {
        this.holder = holder;
        this.action = action;
    }

    /**
     * 重写点击事件
     *
     * @param v 点击对象
     */
    @Override
    public final void onClick(View v) {
        // Type 250 and every type other than 260 get a plain dispatch; only type 260 goes through
        // the option dispatch below.
        if (action.actionType != 250 && action.actionType != 260) {
            // 进行业务分发
            ActionDispatcher.dispatch(holder.context, action, null);
        } else if (action.actionType == 260) {
            // Type 260 dispatches only when checkState passes. It passes "1" when the config is
            // enabled and "0" otherwise; if checkState fails, the click is ignored.
            if (DisplayUtil.checkState(holder.context)) {
                // main.getConfig is read on every click, so a change to its enabled flag applies
                // to the next tap without rebinding the row.
                if (main.getConfig(holder.activity).enabled) {
                    ActionDispatcher.dispatchWithOption(holder.activity, action, "1", null ,null);
                } else {
                    ActionDispatcher.dispatchWithOption(holder.activity, action,"0", null ,null);
                }
            }
        } else {
            // Reached only for type 250, which therefore behaves like any ordinary type.
            ActionDispatcher.dispatch(holder.context, action, null);
        }
    }
}
