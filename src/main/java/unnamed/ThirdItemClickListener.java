/*
 * Dispatches the target of the third entry in the shop data's actions list. The list needs at
 * least three entries, or get(2) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class ThirdItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public ThirdItemClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), ((ShopAction)WeShopDetailPageView.getShopData(this.pageView).actions.get(2)).target, null);
  }
}
