/*
 * Reloads the first page of the user's own comments, 20 entries. On success it clears the list's
 * entries, stores the page and calls refreshUi. A failed status or an exception leaves the list
 * unchanged, and the exception is only printed.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

public final class CommentPageLoader
  implements Runnable
{
  private WeShopCommentListView listView;

  public CommentPageLoader(WeShopCommentListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentPage page = OrderApi.fetchSelfCommentPage(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getListParams(this.listView).hpUid, 1, 20);
      if (page.status.success)
      {
        WeShopCommentListView.getCommentItems(this.listView).clear();
        WeShopCommentListView.setPage(this.listView, page);
        WeShopCommentListView.refreshUi(this.listView);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
