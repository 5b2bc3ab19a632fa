/*
 * Builds an action of type 200010 with the parameter "&shopId=" plus the shop's id and dispatches
 * it from the page's activity. For shopId 7 the parameter is "&shopId=7".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class ShopIdClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public ShopIdClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionItem action = new ActionItem();
    action.actionType = 200010;
    action.actionParam = ("&shopId=" + WeShopDetailPageView.getShopData(this.pageView).shop.shopId);
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), action, null);
  }
}
