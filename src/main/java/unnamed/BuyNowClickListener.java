/*
 * Click handler for the detail page's buy button. While the options panel is closed, a click opens
 * it with an animation. Otherwise the click builds a buy action from the chosen SKU and count and
 * dispatches it.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class BuyNowClickListener implements View.OnClickListener {
	private WeShopDetailPageView detailView;

	public BuyNowClickListener(WeShopDetailPageView view) {
		detailView = view;
	}

	@Override
	public final void onClick(View v) {
		// While the panel is hidden, a click opens it. Otherwise the same click becomes the buy
		// action, which needs a login.
		if (WeShopDetailPageView.isCollapsed(detailView)) {
			WeShopDetailPageView.getExpandView(detailView)
					.setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so older devices open the panel without
			// flipping the arrow.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getArrowView(detailView).setRotation(180.0F);
			}
			// The task is started with two values: the panel's current height, made non-negative,
			// and 15.
			new ExpandAnimationTask(detailView)
					.execute(new Integer[] {
							Integer.valueOf(Math.abs(WeShopDetailPageView.getExpandView(
									detailView).getHeight())),
							Integer.valueOf(15) });
		} else {
			// When checkLogin returns false, no action is built or dispatched here.
			if (DisplayUtil.checkLogin(WeShopDetailPageView.getActivity(detailView))) {
				// Appends the chosen SKU and quantity to the item's own parameter string.
				String actionParam = WeShopDetailPageView.getActionItem(detailView).actionParam
						+ "&SkuID=" + WeShopDetailPageView.getSkuId(detailView)
						+ "&BuyCount="
						+ WeShopDetailPageView.getQuantityView(detailView).getValue();
				// For example, an item parameter "id=7" with SKU 3 and count 2 gives
				// "id=7&SkuID=3&BuyCount=2" in a new ActionItem of type 230.
				ActionItem item = new ActionItem();
				item.actionType = 230;
				item.actionParam = actionParam;
				ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(detailView), item,
						null);
			}
		}
	}
}
