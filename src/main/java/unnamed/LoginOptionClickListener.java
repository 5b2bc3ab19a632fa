/*
 * Option-row click that starts LoginActivity from the adapter's activity and puts isExtends=true
 * into the intent extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.LoginActivity;

/**
 * 打开登录页
 */
final class LoginOptionClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	LoginOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, LoginActivity.class).putExtra("isExtends", true));
	}
}
