/*
 * Click listener that looks up the detail page view's activity and item data only when clicked, so
 * it uses whatever item the view holds at that moment.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class ItemShareClickListener implements View.OnClickListener{

	private WeShopDetailPageView view;
	public ItemShareClickListener(WeShopDetailPageView view)
	{
		this.view = view;
	}
	@Override
	public final void onClick(View v) {
		// Dispatches the item's own share action. What the click does depends entirely on that
		// action.
		ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getItemData(view).shareAction, null);
	}

}
