/*
 * Changes the comment list held in the page's shop data and refreshes the adapter bound to it;
 * every view and piece of data is reached through the page's static getters, so it must run on the
 * UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * Clears and unfocuses the input, hides the keyboard, puts entry.comment at the front of the
 * shop's comment list, then switches to tab 0.
 */
final class SentCommentAddRunnable
  implements Runnable
{
  private ShopDetailOwner owner;
  private ShopDetailEntry entry;

  SentCommentAddRunnable(ShopDetailOwner owner, ShopDetailEntry entry)
  {
    this.owner = owner;
    this.entry = entry;
  }

  @Override
  public final void run()
  {
    WeShopDetailPageView.getCommentInput(this.owner.page.view).setText("");
    WeShopDetailPageView.getInputMethodManager(this.owner.page.view).hideSoftInputFromWindow(WeShopDetailPageView.getCommentInput(this.owner.page.view).getWindowToken(), 0);
    // Sets a fixed drawable resource as the input's background.
    WeShopDetailPageView.getCommentInput(this.owner.page.view).setBackgroundResource(2130837522);
    WeShopDetailPageView.getCommentInput(this.owner.page.view).clearFocus();

    // The outer test sends null and empty lists to the last branch, so the inner size > 0 check
    // always passes here.
    if ((WeShopDetailPageView.getShopData(this.owner.page.view).comments.items != null) && (WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.size() > 0))
    {
      // With 1 or 2 items the comment is only prepended, so the list grows to at most 3.
      if ((WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.size() > 0) && (WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.size() <= 2))
      {
        // For example, [a,b] becomes [n,a,b], and the existing adapter picks up the change through
        // notifyDataSetChanged.
        WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.add(0, this.entry.comment);
        WeShopDetailPageView.getCommentAdapter(this.owner.page.view).notifyDataSetChanged();
      }
      else
      {
        // Drop the third entry before putting the new one in front
        WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.remove(2);
        // Adding at 0 after the removal keeps a list of 3 or more at its size: [a,b,c,d,e] becomes
        // [n,a,b,d,e].
        WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.add(0, this.entry.comment);
        WeShopDetailPageView.getCommentAdapter(this.owner.page.view).notifyDataSetChanged();
      }
    }
    else
    {
      // A null or empty list gets a new list and a new adapter, and the list view is made visible.
      WeShopDetailPageView.getShopData(this.owner.page.view).comments.items = new ArrayList();
      WeShopDetailPageView.getCommentListView(this.owner.page.view).setVisibility(View.VISIBLE);
      WeShopDetailPageView.getShopData(this.owner.page.view).comments.items.add(this.entry.comment);
      // The new adapter is built over the new list and then bound to the list view.
      WeShopDetailPageView.setCommentAdapter(this.owner.page.view, new DetailCommentAdapter(this.owner.page.view, WeShopDetailPageView.getShopData(this.owner.page.view).comments.items));
      WeShopDetailPageView.getCommentListView(this.owner.page.view).setAdapter(WeShopDetailPageView.getCommentAdapter(this.owner.page.view));
    }
    // Switches to tab 0 on every path, after the list is updated.
    this.owner.page.view.setTab(0);
  }
}
