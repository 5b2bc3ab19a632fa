/*
 * Switches the comment list between all comments and the self-only filter, and loads the first
 * page of the new mode off the UI thread. The fetched page sets the view's paging and last-page
 * flag. Its items replace the view's list through a posted runnable. A success or failure task is
 * posted after that runnable, so every outcome, including a thrown exception, ends with the
 * progress dialog dismissed.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListLoadTask implements Runnable {

    final WeShopCommentListView commentListView;

    public CommentListLoadTask(WeShopCommentListView weshopcommentlistview) {
        commentListView = weshopcommentlistview;
    }

    @Override
    public final void run() {
        try {
            CommentPage commentpage;
            // The flag is read as the current mode and flipped after the fetch. In self-only mode
            // the plain base url is loaded; otherwise "&self=1" is appended, so base "list?id=3"
            // becomes "list?id=3&self=1".
            if (WeShopCommentListView.isSelfOnly(commentListView)) {
                WeShopCommentListView.getAction(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
                // The fetch is always page 1 with 20 items, so a toggle restarts paging.
                commentpage = OrderApi.fetchComments(WeShopCommentListView.getActivity(commentListView),
                        WeShopCommentListView.getAction(commentListView).url, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, false);
            } else {
                WeShopCommentListView.getAction(commentListView).url = (new StringBuilder(String.valueOf(
                        WeShopCommentListView.getBaseUrl(commentListView)))).append("&self=1").toString();
                commentpage = OrderApi.fetchComments(WeShopCommentListView.getActivity(commentListView),
                        WeShopCommentListView.getAction(commentListView).url, 1, 20);
                WeShopCommentListView.setSelfOnly(commentListView, true);
            }
            if (commentpage.status.success) {
                WeShopCommentListView.setPageCount(commentListView, commentpage.pages.pageCount);
                WeShopCommentListView.setPageIndex(commentListView, commentpage.pages.pageIndex);
                // Example: page 1 of 1 marks the last page as reached, and page 1 of 3 clears the
                // mark.
                if (WeShopCommentListView.getPageIndex(commentListView) == WeShopCommentListView.getPageCount(commentListView))
                    WeShopCommentListView.getListView(commentListView).lastPageReached = true;
                else WeShopCommentListView.getListView(commentListView).lastPageReached = false;
                // A non-empty page replaces the whole list on the UI thread, before the adapter refresh.
                if (commentpage.items.size() > 0) {
                    final CommentPage loaded = commentpage;
                    WeShopCommentListView.getHandler(commentListView).post(() -> {
                    WeShopCommentListView.getCommentItems(commentListView).clear();
                    CommentItem use;
                    for (Iterator<CommentItem> itr = loaded.items
                            .iterator(); itr.hasNext(); WeShopCommentListView.getCommentItems(commentListView).add(use))
                        use = itr.next();
                    });

                    // With no adapter the items are still replaced, but the posted task only
                    // closes the dialog.
                    if (WeShopCommentListView.getAdapter(commentListView) != null) {
                        WeShopCommentListView.getHandler(commentListView).post(new CommentListLoadSuccessTask(this));
                    } else WeShopCommentListView.getHandler(commentListView).post(new CommentListLoadFailureTask(this));
                } else {
                    // An empty page restores the base url and shows a no-more-comments toast,
                    // while the self-only flag keeps its flipped value.
                    WeShopCommentListView.getAction(commentListView).url = WeShopCommentListView.getBaseUrl(commentListView);
                    WeShopCommentListView.getActivity(commentListView).runOnUiThread(() -> Toast.makeText(WeShopCommentListView.getActivity(commentListView),
                            WeShopCommentListView.getActivity(commentListView).getResources().getString(
                                    R.string.tip_no_more_comments), Toast.LENGTH_SHORT).show());
                    WeShopCommentListView.getHandler(commentListView).post(new CommentListLoadFailureTask(this));
                }
            } else WeShopCommentListView.getHandler(commentListView).post(new CommentListLoadFailureTask(this));
        } catch (Exception exception) {
            exception.printStackTrace();
            // Any exception is printed and only closes the dialog; by then the action url may
            // already have changed.
            WeShopCommentListView.getHandler(commentListView).post(new CommentListLoadFailureTask(this));
        }
    }
}
