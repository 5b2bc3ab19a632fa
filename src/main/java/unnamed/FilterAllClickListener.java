/*
 * On tap, runs a MyOrderTask from the finish view's activity for an action of type 232 with
 * FilterType=0. FilterCategoryClickListener sends the same action with FilterType=3.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopFinishView;

public final class FilterAllClickListener implements View.OnClickListener {

	private WeShopFinishView view;

	public FilterAllClickListener(WeShopFinishView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 232;
		action.actionParam = "FilterType=0";
		new MyOrderTask(WeShopFinishView.getActivity(view), action, 1, null, null, null).execute();
	}
}
