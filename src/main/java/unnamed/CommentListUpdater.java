/*
 * Applies the page stored on the list view to its comment list. On a refresh it first clears the
 * list, then appends the page's entries and either builds a new adapter for page 1 or notifies the
 * existing one. It always clears the loading flag at the end.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

import java.util.Iterator;

public final class CommentListUpdater
  implements Runnable
{
  private WeShopCommentListView listView;

  public CommentListUpdater(WeShopCommentListView listView)
  {
    this.listView = listView;
  }

  @Override
  public final void run()
  {
    // On a refresh the old entries are dropped before the page is appended, so the list holds only
    // this page.
    if (WeShopCommentListView.isRefresh(this.listView))
      WeShopCommentListView.getCommentItems(this.listView).clear();
    // A later page that comes back empty skips both the append and the notify.
    if (WeShopCommentListView.getPageResult(this.listView).items.size() > 0 || WeShopCommentListView.getPageIndex(this.listView) == 1)
    {
      Iterator localIterator = WeShopCommentListView.getPageResult(this.listView).items.iterator();
      while (localIterator.hasNext())
      {
        CommentEntry localCommentEntry = (CommentEntry)localIterator.next();
        WeShopCommentListView.getCommentItems(this.listView).add(localCommentEntry);
      }
      // Page 1, even an empty one, builds and attaches a new adapter. Later pages reuse the
      // adapter and only notify it.
      if (WeShopCommentListView.getPageIndex(this.listView) > 1)
      {
        WeShopCommentListView.getAdapter(this.listView).notifyDataSetChanged();
      }
      else
      {
        WeShopCommentListView.setAdapter(this.listView, new CommentListAdapter(this.listView, WeShopCommentListView.getActivity(this.listView), WeShopCommentListView.getCallback(this.listView), WeShopCommentListView.getCommentItems(this.listView)));
        WeShopCommentListView.getListView(this.listView).setAdapter(WeShopCommentListView.getAdapter(this.listView));
      }
    }
    // This runs on every path through run, which lets the next load begin.
    WeShopCommentListView.setLoading(this.listView, false);
  }
}
