/*
 * A Runnable that restarts the comment list's loading through WeShopCommentListView.startLoading
 * and does nothing else.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

public final class CommentListRefreshTask implements Runnable {

    public CommentListRefreshTask(WeShopCommentListView weshopcommentlistview)
    {
        commentListView = weshopcommentlistview;
    }
    
    private WeShopCommentListView commentListView;

    @Override
    public final void run() {
        WeShopCommentListView.startLoading(commentListView);
    }

}
