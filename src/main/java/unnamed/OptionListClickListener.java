/*
 * Opens OptionListActivity from the user-info view's activity, marked as extended and as coming
 * from user info, and waits for its result under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.OptionListActivity;
import cn.zhui.client3171301.view.WeShopUserInfoView;

public final class OptionListClickListener implements View.OnClickListener {

	public OptionListClickListener(WeShopUserInfoView view)
	{
		userInfoView = view;
	}

	private WeShopUserInfoView userInfoView;
	@Override
	public void onClick(View v) {
		Intent intent = new Intent( WeShopUserInfoView.getActivity(userInfoView), OptionListActivity.class );
		intent.putExtra("isExtends", true);
		intent.putExtra("isFromUserInfo", true);
		// HideAccount is added only for the strings "1" or "0"; any other value leaves the extra
		// out.
		if(WeShopUserInfoView.getHideAccount(userInfoView).equals("1"))
		{
			intent.putExtra("HideAccount", true);
		}
		else if(WeShopUserInfoView.getHideAccount(userInfoView).equals("0"))
		{
			intent.putExtra("HideAccount", false);
		}
		WeShopUserInfoView.getActivity(userInfoView) .startActivityForResult(intent,60234);
	}

}
