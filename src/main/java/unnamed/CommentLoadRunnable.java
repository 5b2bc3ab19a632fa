/*
 * Loads the current page of comments for the list's hpUid, 20 per page. It calls
 * fetchSelfCommentPage for type 222 and fetchCommentPage for other types, and stores the result on
 * the list view. On success it records the page and total counts, sets lastPageReached and calls
 * refreshUi. On a failed status or an exception it clears the loading flag and posts a failure or
 * error runnable.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

public final class CommentLoadRunnable
  implements Runnable
{
  final WeShopCommentListView listView;

  public CommentLoadRunnable(WeShopCommentListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    // Set before the request. A failed status or the catch block resets it to false.
    WeShopCommentListView.setLoading(this.listView, true);
    try
    {
      if (WeShopCommentListView.getListParams(this.listView).type == 222)
        WeShopCommentListView.setPage(this.listView, OrderApi.fetchSelfCommentPage(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getListParams(this.listView).hpUid, WeShopCommentListView.getPageIndex(this.listView), 20));
      else
        WeShopCommentListView.setPage(this.listView, OrderApi.fetchCommentPage(WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getListParams(this.listView).hpUid, WeShopCommentListView.getPageIndex(this.listView), 20));
      // The page is stored before the status check, so even a failed page replaces the earlier one
      // on the view.
      if (!WeShopCommentListView.getPageResult(this.listView).status.success)
      {
        WeShopCommentListView.setLoading(this.listView, false);
        WeShopCommentListView.getHandler(this.listView).post(new CommentLoadFailurePost(this));
      }
      else
      {
        // For example, pageCount 5 with page index 5 marks the last page, while index 3 does not.
        WeShopCommentListView.setPageCount(this.listView, WeShopCommentListView.getPageResult(this.listView).pages.pageCount);
        WeShopCommentListView.setTotalCount(this.listView, WeShopCommentListView.getPageResult(this.listView).pages.totalCount);
        // lastPageReached is true only when the current page index equals the page count.
        if (WeShopCommentListView.getPageIndex(this.listView) == WeShopCommentListView.getPageCount(this.listView))
          WeShopCommentListView.getListView(this.listView).lastPageReached = true;
        else
          WeShopCommentListView.getListView(this.listView).lastPageReached = false;
        // The loading flag stays true on this path; CommentListUpdater is one place that clears
        // it.
        WeShopCommentListView.refreshUi(this.listView);
      }
    }
    catch (Exception localException)
    {
      WeShopCommentListView.setLoading(this.listView, false);
      WeShopCommentListView.getHandler(this.listView).post(new CommentLoadErrorPost(this, localException));
    }
  }
}
