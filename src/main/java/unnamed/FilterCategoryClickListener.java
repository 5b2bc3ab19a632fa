/*
 * On tap, runs a MyOrderTask for an action of type 232 with FilterType=3. It is the same call
 * FilterAllClickListener makes with FilterType=0, but launched from the detail page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class FilterCategoryClickListener implements View.OnClickListener {

	private WeShopDetailPageView view;

	public FilterCategoryClickListener(WeShopDetailPageView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		action.actionParam = "FilterType=3";
		new MyOrderTask(WeShopDetailPageView.getActivity(view), action, 1, null, null, null).execute();
	}
}
