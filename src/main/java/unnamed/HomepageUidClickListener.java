/*
 * Builds an action of type 200009 whose parameter is "&hpUid=" plus the shop's hpUid, then
 * dispatches it from the page's activity. UserProfileClickListener builds the same form.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class HomepageUidClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public HomepageUidClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionItem action = new ActionItem();
    action.actionType = 200009;
    action.actionParam = ("&hpUid=" + WeShopDetailPageView.getShopData(this.pageView).shop.hpUid);
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), action, null);
  }
}
