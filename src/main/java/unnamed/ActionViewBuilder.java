/*
 * Builds an ActionView's content from its action group when run, then marks the view as loaded.
 * Layout type 0 gets one source view per source, followed by a right-aligned row with one button
 * per action. Any other layout type is handed whole to addGroupView. On either path the header is
 * then shown and the loaded flag set. An activity result stored earlier by ActivityResultListener
 * is then replayed, so results that arrive during the build are not lost.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ActionView;

import java.util.ArrayList;

/**
 * 业务视图初始化
 */
public final class ActionViewBuilder implements java.lang.Runnable{

    /**
     * 视图布局对象
     */
    final ActionView actionView;

    public ActionViewBuilder(ActionView actionView){
        this.actionView = actionView;
    }

    /**
     * 执行视图初始化
     */
    @Override
    public final void run() {
        if (ActionView.getActionGroup(this.actionView).layoutType == 0) {
            // 创建数据内容布局
            int sourceCount = ActionView.getActionGroup(this.actionView).sources.size();
            // A source that throws while being added is skipped silently, so one bad source does
            // not stop the others or the button row.
            for (int i = 0; i < sourceCount; i++) {
                try {
                    ActionView.addSourceView(this.actionView, ActionView.getContainer(this.actionView),
                            ActionView.getActionGroup(this.actionView).sources.get(i), i);
                } catch (Exception e) {
                }
            }
            // Called once, after every source has been tried, whether or not its view was added.
            ActionView.onSourcesAdded(this.actionView);

            // 创建业务按钮布局
            LinearLayout actionBtnView = new LinearLayout(
                    ActionView.getActivity(this.actionView));
            actionBtnView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            actionBtnView.setOrientation(LinearLayout.HORIZONTAL);
            actionBtnView.setGravity(Gravity.RIGHT | Gravity.TOP);

            // 若有业务按钮
            if (ActionView.getActionGroup(this.actionView).actions != null
                    && ActionView.getActionGroup(this.actionView).actions.size() > 0) {
                // 绑定当前实例所有关联业务的业务按钮
                for (int i = 0; i < ActionView.getActionGroup(this.actionView).actions
                        .size(); i++) {
                    Button aBtn = new Button(ActionView.getActivity(this.actionView));
                    aBtn.setBackgroundResource(R.drawable.button);
                    aBtn.setTextColor(this.actionView.getResources().getColor(R.color.white));
                    aBtn.setText(ActionView.getActionGroup(this.actionView).actions.get(i).title);
                    aBtn.setTextSize(20);
                    aBtn.setPadding(60, 15, 60, 15);

                    ActionItem action = ActionView.getActionGroup(this.actionView).actions
                            .get(i);
                    final ArrayList<SourceItem> tempSourceList = ActionView
                            .getActionGroup(this.actionView).sources;
                    // Each button gets its own listener carrying this builder, its action and the
                    // whole source list, so a click acts on all sources with that action.
                    aBtn.setOnClickListener(new ActionButtonClickListener(this, action,
                            tempSourceList));
                    LinearLayout.LayoutParams btnLayout = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    btnLayout.setMargins(0, 20, 8, 0);
                    actionBtnView.addView(aBtn, btnLayout);
                    // The row is removed and re-added on each pass. Removing a view that is not
                    // yet a child does nothing, so the container ends with one copy of the row,
                    // placed after the source views. With no actions, the row is never added.
                    ActionView.getContainer(this.actionView).removeView(actionBtnView);
                    ActionView.getContainer(this.actionView).addView(actionBtnView,
                            new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.FILL_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT));
                }
            }
        }
        else {
            ActionView.addGroupView(this.actionView, ActionView.getContainer(this.actionView), ActionView.getActionGroup(this.actionView));
        }

        // 渲染UI
        ActionView.getActivity(this.actionView).showHeader(ActionView.getActionGroup(this.actionView).header, null);
        // Set after the header is shown; from here on, ActivityResultListener handles results at
        // once instead of storing them.
        ActionView.setLoaded(this.actionView, true);

        // 若有待处理的Activity结果
        if (ActionView.isResultPending(this.actionView)) {
            // Replays the stored result with its saved request code, result code and data, then
            // clears the flag so the result is not handled twice.
            this.actionView.handleActivityResult(ActionView.getPendingRequestCode(this.actionView), ActionView.getPendingResultCode(this.actionView), ActionView.getPendingData(this.actionView));
            ActionView.setResultPending(this.actionView, false);
        }
    }
}
