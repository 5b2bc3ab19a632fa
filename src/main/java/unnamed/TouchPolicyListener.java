/*
 * On every touch it hides the keyboard. It then makes the activity's popup window untouchable when
 * the spinner is enabled and set to anything other than its first item, and touchable in every
 * other case.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class TouchPolicyListener
  implements TouchListener
{
  private WeShopDetailPageView pageView;

  public TouchPolicyListener(WeShopDetailPageView pageView)
  {
    this.pageView = pageView;
  }

  @Override
  public final void onTouch(MotionEvent event)
  {
    WeShopDetailPageView.getActivity(this.pageView).hideKeyboard();
    if ((WeShopDetailPageView.isSpinnerEnabled(this.pageView)) && (WeShopDetailPageView.getSpinner(this.pageView).getSelectedItemPosition() != 0))
    {
      WeShopDetailPageView.getActivity(this.pageView).popupWindow.setTouchable(false);
      return;
    }
    WeShopDetailPageView.getActivity(this.pageView).popupWindow.setTouchable(true);
  }
}
