/*
 * Runnable that the delete runnable posts when the server reports failure. It passes the result's
 * message, the list view and the adapter's activity to showError.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Shows a failed request's message through showError on the handler thread.
 */
final class CommentListDeleteFailurePost
  implements Runnable
{
  private CommentListDeleteRunnable owner;
  private LoadResult result;

  CommentListDeleteFailurePost(CommentListDeleteRunnable owner, LoadResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showError(this.owner.parent.adapter.listView, this.owner.parent.adapter.activity, this.result.message);
  }
}
