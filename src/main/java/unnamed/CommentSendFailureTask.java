/*
 * Shows the server's status message from a failed comment send in the comment list view, after
 * CommentSendTask posts it to the view's handler.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentSendFailureTask implements Runnable {

    CommentSendFailureTask(CommentSendTask commentsendtask, DetailEntry detailentry)
    {
        sendTask = commentsendtask;
        result = detailentry;
    }

    private DetailEntry result;

    private CommentSendTask sendTask;

    public final void run()
    {
        WeShopCommentListView.showError(sendTask.commentListView,WeShopCommentListView.getActivity(sendTask.commentListView), result.status.message);
    }
}
