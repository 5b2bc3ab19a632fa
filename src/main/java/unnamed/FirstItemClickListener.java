/*
 * Dispatches the target of the first entry in the shop data's actions list. The list needs at
 * least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class FirstItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public FirstItemClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), ((ShopAction)WeShopDetailPageView.getShopData(this.pageView).actions.get(0)).target, null);
  }
}
