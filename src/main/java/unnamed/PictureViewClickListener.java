/*
 * Starts BaseActivity with two extras to show the shop's pictures: the shop data's pictures under
 * "Pictures", and a new action of type 200002 under "ActionItem".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class PictureViewClickListener
  implements View.OnClickListener
{
  private WeShopDetailPageView pageView;

  public PictureViewClickListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onClick(View v)
  {
    Intent intent = new Intent(WeShopDetailPageView.getActivity(this.pageView), BaseActivity.class);
    intent.putExtra("Pictures", WeShopDetailPageView.getShopData(this.pageView).pictures);
    ActionItem action = new ActionItem();
    action.actionType = 200002;
    // The ActionItem is put into the intent as an extra, so its type must be one that putExtra
    // accepts, such as Serializable or Parcelable.
    intent.putExtra("ActionItem", action);
    WeShopDetailPageView.getActivity(this.pageView).startActivity(intent);
  }
}
