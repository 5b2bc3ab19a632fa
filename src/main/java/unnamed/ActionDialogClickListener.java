/*
 * Maps a tapped dialog option index to an outcome. Indexes below the result's action count
 * dispatch that action. The index just past them restarts loading unless retry is turned off. The
 * last option finishes the activity.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.ActionView;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener {
    private ActionView actionView;
    private LoadResult result;
    private CharSequence[] options;

    public ActionDialogClickListener(final ActionView actionView, final LoadResult loadResult, final CharSequence[] array) {
        super();
        this.actionView = actionView;
        this.result = loadResult;
        this.options = array;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Example: with 2 actions, noRetry set and 3 options, index 2 fails the retry branch and
        // reaches the finish branch, since it equals options.length - 1.
        if (which < this.result.actions.size()) {
            ActionDispatcher.dispatch(ActionView.getActivity(this.actionView), this.result.actions.get(which), null);
        }
        else if (which == this.result.actions.size() && !this.result.noRetry) {
            // The progress dialog is shown on the UI thread before the load task starts on a new
            // background thread.
            ActionView.getProgressDialog(this.actionView).show();
            new Thread(ActionView.getLoadTask(this.actionView)).start();
        }
        else if (which == this.options.length - 1) {
            ActionView.getActivity(this.actionView).finish();
        }
    }
}
