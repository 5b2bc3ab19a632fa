package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Shows a failed request's message through showError on the handler thread.
 */
final class CommentFlagResultPost
  implements Runnable
{
  private CommentFlagCheckRunnable owner;
  private LoadResult result;

  CommentFlagResultPost(CommentFlagCheckRunnable paramCommentFlagCheckRunnable, LoadResult paramLoadResult)
  {
    this.owner = paramCommentFlagCheckRunnable;
    this.result = paramLoadResult;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showError(this.owner.parent.adapter.listView, this.owner.parent.adapter.activity, this.result.message);
  }
}
