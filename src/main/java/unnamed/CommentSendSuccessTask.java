/*
 * Updates the comment list after a sent comment is accepted, and runs on the view's handler.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentSendSuccessTask implements Runnable {

    CommentSendSuccessTask(CommentSendTask commentsendtask, DetailEntry detailentry)
    {
        sendTask = commentsendtask;
        result = detailentry;
    }

    private DetailEntry result;
    private CommentSendTask sendTask;

    public final void run()
    {
        // The keyboard is hidden with the input's window token before the input is cleared,
        // restyled and unfocused.
        WeShopCommentListView.getInputMethodManager(sendTask.commentListView).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(sendTask.commentListView).getWindowToken(), 0);
        WeShopCommentListView.getCommentInput(sendTask.commentListView).setText("");
        WeShopCommentListView.getCommentInput(sendTask.commentListView).setBackgroundResource(unnamed.R.drawable.comment_send_edittext);
        WeShopCommentListView.getCommentInput(sendTask.commentListView).clearFocus();
        // The returned comment goes in at index 0, so it shows first without a reload.
        WeShopCommentListView.getCommentItems(sendTask.commentListView).add(0, result.comment);
        WeShopCommentListView.getAdapter(sendTask.commentListView).notifyDataSetChanged();
    }
}
