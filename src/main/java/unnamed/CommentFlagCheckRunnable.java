package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Sends requestApproval for the clicked item's commentId. A failure posts the message and success
 * posts the fade-out removal. Exceptions are only printed.
 */
final class CommentFlagCheckRunnable
  implements Runnable
{
  final CommentFlagClickListener parent;

  CommentFlagCheckRunnable(CommentFlagClickListener paramCommentFlagClickListener)
  {
    this.parent = paramCommentFlagClickListener;
  }

  @Override
  public final void run()
  {
    try
    {
      LoadResult localLoadResult = OrderApi.deleteComment(this.parent.adapter.activity, this.parent.item.commentId);
      if (!localLoadResult.success)
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentFlagResultPost(this, localLoadResult));
      else
        WeShopCommentListView.getHandler(this.parent.adapter.listView).post(new CommentRemoveAnimationRunnable(this));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
