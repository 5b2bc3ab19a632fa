/*
 * Runnable that shows an error on its owner's list view. The message comes from the page result
 * stored on the view when the runnable runs, not when it was posted.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Posted when a page status is not success. It shows the stored page result's status message.
 */
final class CommentLoadFailurePost
  implements Runnable
{
  private CommentLoadRunnable owner;

  CommentLoadFailurePost(CommentLoadRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showError(this.owner.listView, WeShopCommentListView.getActivity(this.owner.listView), WeShopCommentListView.getPageResult(this.owner.listView).status.message);
  }
}
