package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentListLoadFailureTask implements Runnable {

    CommentListLoadFailureTask(CommentListLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    private CommentListLoadTask loadTask;

    /**
     * Posted after a load throws, fails or brings no comments, and only closes the progress dialog.
     */
    public final void run()
    {
        WeShopCommentListView.getProgressDialog(loadTask.commentListView).dismiss();
    }
}
