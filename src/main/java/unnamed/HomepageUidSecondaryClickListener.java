/*
 * Works like HomepageUidClickListener but uses the shop's secondaryHpUid: an action of type 200009
 * with the parameter "&hpUid=" plus that id. For example, id 42 gives "&hpUid=42".
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class HomepageUidSecondaryClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public HomepageUidSecondaryClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionItem action = new ActionItem();
    action.actionType = 200009;
    action.actionParam = ("&hpUid=" + WeShopDetailPageView.getShopData(this.pageView).shop.secondaryHpUid);
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), action, null);
  }
}
