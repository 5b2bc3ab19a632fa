/*
 * Opens the user info activity from the adapter's activity, with the intent's isExtends extra set
 * to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.UserInfoActivity;

/**
 * 打开当前账号页
 */
final class UserInfoOptionClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	UserInfoOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, UserInfoActivity.class).putExtra("isExtends", true));
	}
}
