/*
 * Posted after a comment load throws; it passes the list view, its activity and the exception's
 * message to showError.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentLoadErrorPost
  implements Runnable
{
  private CommentLoadRunnable owner;
  private Exception error;

  CommentLoadErrorPost(CommentLoadRunnable owner, Exception error)
  {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showError(this.owner.listView, WeShopCommentListView.getActivity(this.owner.listView), this.error.getMessage());
  }
}
