/*
 * Click handler that builds an action item of type 232 with parameter FilterType=3, stores the
 * same type on the user-info view, then starts an order task from that view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopUserInfoView;

public final class FilterType3ClickListener implements View.OnClickListener {

	public FilterType3ClickListener(WeShopUserInfoView view)
	{
		userInfoView = view;
	}

	private WeShopUserInfoView userInfoView;
	@Override
	public void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 232;
		WeShopUserInfoView.setActionType(userInfoView, 232);
		actionItem.actionParam = "FilterType=3";
		new MyOrderTask(WeShopUserInfoView.getActivity(userInfoView), actionItem, 1, null, null, null).execute();
	}

}
