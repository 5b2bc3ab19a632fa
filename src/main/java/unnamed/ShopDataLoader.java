/*
 * Asks the detail page view to load shop data for the entry's shopId. It reaches the view through
 * owner.page and passes the view's activity.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class ShopDataLoader
  implements Runnable
{
  private ShopDetailOwner owner;
  private ShopDetailEntry entry;

  ShopDataLoader(ShopDetailOwner owner, ShopDetailEntry entry)
  {
    this.owner = owner;
    this.entry = entry;
  }

  @Override
  public final void run()
  {
    WeShopDetailPageView.loadShopData(this.owner.page.view, WeShopDetailPageView.getActivity(this.owner.page.view), this.entry.info.shopId);
  }
}
