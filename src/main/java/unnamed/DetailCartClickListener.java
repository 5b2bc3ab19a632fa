/*
 * Turns a click on the detail page into a ShopCartTask run for the page's activity, carrying a
 * fresh ActionItem of type 250 and no other parameters.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class DetailCartClickListener implements View.OnClickListener {

	/**
	 * The page whose activity is passed to each task; it is read on every click, not copied at
	 * construction.
	 */
	private WeShopDetailPageView view;

	public DetailCartClickListener(WeShopDetailPageView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		// Starts ShopCartTask with action type 250 and no params. An exception while creating or
		// starting it is only printed.
		try {
			ActionItem action = new ActionItem();
			action.actionType = 250;
			ShopCartTask task = new ShopCartTask(WeShopDetailPageView.getActivity(view), action,
					0, null, null, null);
			task.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
