/*
 * Finishes a successful comment load on the view's handler: it closes the progress dialog, sets
 * the filter toggle icon and refreshes the list.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentListLoadSuccessTask implements Runnable {

    CommentListLoadSuccessTask(CommentListLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    private CommentListLoadTask loadTask;

    public final void run()
    {
        WeShopCommentListView.getProgressDialog(loadTask.commentListView).dismiss();
        // CommentListLoadTask flips the self-only flag before posting this, so the icon shows the
        // mode just loaded: grey in self-only mode, normal otherwise.
        if(WeShopCommentListView.isSelfOnly(loadTask.commentListView))
            WeShopCommentListView.getToggleIcon(loadTask.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loadTask.commentListView).getResources().getDrawable(unnamed.R.drawable.action_grey_down));
        else
            WeShopCommentListView.getToggleIcon(loadTask.commentListView).setImageDrawable(WeShopCommentListView.getActivity(loadTask.commentListView).getResources().getDrawable(unnamed.R.drawable.action_down));
        WeShopCommentListView.getAdapter(loadTask.commentListView).notifyDataSetChanged();
    }
}
