package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

/**
 * Dispatches the target of the second entry in the shop data's actions list. The list needs at
 * least two entries, or get(1) throws.
 */
public final class SecondItemClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public SecondItemClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), ((ShopAction)WeShopDetailPageView.getShopData(this.pageView).actions.get(1)).target, null);
  }
}
