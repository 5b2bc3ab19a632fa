/*
 * Sends the typed comment off the UI thread. It takes two ids from the view's action url and the
 * reply ids from the view. It then posts CommentSendSuccessTask or CommentSendFailureTask to the
 * view's handler, and a thrown exception posts the system error instead.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

public final class CommentSendTask implements Runnable {

    final WeShopCommentListView commentListView;

    public CommentSendTask(WeShopCommentListView weshopcommentlistview) {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void run() {
        try {
            // The action url needs at least three &-separated parts, with numeric ids as the
            // values of the second and third; otherwise parsing throws and the system error is shown.
            String as[] = WeShopCommentListView.getAction(commentListView).url.split("&");
            // Example: url "list?a=1&b=42&c=7" splits into three parts, giving 42 here and 7 on
            // the next line.
            long l = Long.parseLong(as[1].split("=")[1]);
            long l1 = Long.parseLong(as[2].split("=")[1]);
            // A reply keeps its ids only while the input still contains the reply prefix. Deleting
            // the prefix, or having none, sends 0 for both ids, which makes a plain comment.
            if (WeShopCommentListView.getReplyPrefix(commentListView) != null) {
                if (WeShopCommentListView.getCommentInput(commentListView).getText().toString()
                        .indexOf(WeShopCommentListView.getReplyPrefix(commentListView)) == -1) {
                    WeShopCommentListView.setReplyId(commentListView, 0L);
                    WeShopCommentListView.setReplyUserId(commentListView, 0L);
                }
            } else {
                WeShopCommentListView.setReplyId(commentListView, 0L);
                WeShopCommentListView.setReplyUserId(commentListView, 0L);
            }
            // The first url id goes before the text and the second after the reply ids; the last
            // two arguments are empty strings.
            DetailEntry detailentry = OrderApi.sendComment(WeShopCommentListView.getActivity(commentListView), l, WeShopCommentListView.getCommentInput(commentListView)
                    .getText().toString(), WeShopCommentListView.getReplyId(commentListView), WeShopCommentListView.getReplyUserId(commentListView), l1, "", "");
            if (detailentry.status.success)
                WeShopCommentListView.getHandler(commentListView).post(new CommentSendSuccessTask(this, detailentry));
            else WeShopCommentListView.getHandler(commentListView).post(new CommentSendFailureTask(this, detailentry));
        } catch (Exception exception) {
            exception.printStackTrace();
            WeShopCommentListView.getHandler(commentListView).post(() -> WeShopCommentListView.showError(commentListView,
                    WeShopCommentListView.getActivity(commentListView), WeShopCommentListView.getActivity(commentListView).getString(R.string.system_error)));
        }
    }
}
