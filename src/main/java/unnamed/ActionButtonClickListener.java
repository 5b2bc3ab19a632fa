/*
 * Click listener for one action button. It holds the builder that made the button, one action, and
 * the source list shown with it. On click it passes the builder's action view, the clicked view's
 * context, the action and the sources to ActionView.performAction.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ActionView;

import java.util.ArrayList;

final class ActionButtonClickListener implements View.OnClickListener {

    /**
     * 业务对象
     */
    private ActionItem action;

    /**
     * 数据原对象列表
     */
    private ArrayList<SourceItem> sources;

    /**
     * Kept so the click can reach the action view this button belongs to.
     */
    private ActionViewBuilder builder;

    /**
     * 构造方法
     *
     * @param action  业务对象
     * @param sources 数据原对象列表
     */
    ActionButtonClickListener(ActionViewBuilder builder, ActionItem action, ArrayList<SourceItem> sources) {
        this.builder = builder;
        this.action = action;
        this.sources = sources;
    }

    /**
     * 重写点击事件
     *
     * @param v 按钮视图
     */
    @Override
    public final void onClick(View v) {
        ActionView.performAction(this.builder.actionView,v.getContext(), this.action, this.sources);
    }
}
