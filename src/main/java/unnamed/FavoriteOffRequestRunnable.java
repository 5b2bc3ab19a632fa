/*
 * Runs the favorite request for the shop shown on the detail page, taking the URL from the page's
 * shop data. On success it posts a FavoriteOffRunnable with the result to the page's handler, so
 * the UI change happens on that handler's thread. A null anywhere in the shop, extra or url chain
 * throws inside the try and is only printed.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class FavoriteOffRequestRunnable
  implements Runnable
{
  final WeShopDetailPageView pageView;

  public FavoriteOffRequestRunnable(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void run()
  {
    try
    {
      // Requests the shop's extra URL. Exceptions are only printed.
      FavoriteResult result = OrderApi.requestFavorite(this.pageView.getContext(), WeShopDetailPageView.getShopData(this.pageView).shop.extra.url);
      // The UI is updated only on a successful status. Failures post nothing.
      if (result.status.success)
        WeShopDetailPageView.getHandler(this.pageView).post(new FavoriteOffRunnable(this, result));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
