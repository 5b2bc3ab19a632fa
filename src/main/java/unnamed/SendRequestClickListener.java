/*
 * Click handler that stores action type 241 on the user-info view and dispatches an action item of
 * that type, with no parameter, through ActionDispatcher from the view's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopUserInfoView;

public final class SendRequestClickListener implements View.OnClickListener {

	public SendRequestClickListener(WeShopUserInfoView view)
	{
		userInfoView = view;
	}

	private WeShopUserInfoView userInfoView;
	@Override
	public void onClick(View v) {
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = 241;
		WeShopUserInfoView.setActionType(userInfoView, 241);
		ActionDispatcher.dispatch(WeShopUserInfoView.getActivity(userInfoView), actionItem, null);
	}

}
