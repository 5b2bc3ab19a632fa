/*
 * Worker-thread body of the comment-list delete. It calls OrderApi.deleteComment with the clicked
 * item's id and posts every UI outcome to the list view's handler.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Deletes the clicked item's comment. A failure posts the message, an exception the system error,
 * and success posts the fade-out removal.
 */
final class CommentListDeleteRunnable
  implements Runnable
{
  final CommentListDeleteClickListener parent;

  CommentListDeleteRunnable(CommentListDeleteClickListener parent)
  {
    this.parent = parent;
  }

  @Override
  public final void run()
  {
    try
    {
      // This network call is why the runnable runs off the UI thread. Nothing here touches views
      // directly.
      LoadResult result = OrderApi.deleteComment(this.parent.adapter.activity, this.parent.item.commentId);
      if (!result.success)
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentListDeleteFailurePost(this, result));
      else
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentRemoveAnimationRunnable(this));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      // Any exception, including one from deleteComment, is printed and then shown with the
      // system_error string.
      WeShopCommentListView.getHandler(this.parent.adapter.listView).post(() -> WeShopCommentListView.showError(this.parent.adapter.listView, this.parent.adapter.activity, this.parent.adapter.activity.getString(R.string.system_error)));
    }
  }
}
