/*
 * On a tap, and only while connected, it dispatches the shop's connectedTarget from the detail
 * page's activity. Its body matches ConnectedOpenClickListener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class ConnectedSendClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public ConnectedSendClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    if (DisplayUtil.isConnected(WeShopDetailPageView.getActivity(this.pageView)))
      ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getShopData(this.pageView).shop.connectedTarget, null);
  }
}
