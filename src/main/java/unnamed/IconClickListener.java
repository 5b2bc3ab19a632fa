/*
 * Click action for a loaded icon. If the task holds at least one item, it dispatches the first
 * ActionItem, cancels the activity's pending hide runnable and hides the hint view at once. An
 * empty list does nothing.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.HtmlModeActivity;

final class IconClickListener implements View.OnClickListener {
    private IconLoadTask task;

    IconClickListener(IconLoadTask task) {
        this.task = task;
    }

    public final void onClick(View v) {
        if (this.task.items.size() > 0) {
            ActionDispatcher.dispatch(this.task.activity,
                    (ActionItem) this.task.items.get(0), null);
            this.task.activity.handler
                    .removeCallbacks(HtmlModeActivity
                            .getHideRunnable(this.task.activity));
            HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
        }
    }
}
