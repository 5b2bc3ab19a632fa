/*
 * Starts RegActivity from the adapter's activity, passing the boolean extra "isExtends" as true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.RegActivity;

/**
 * 打开注册页
 */
final class RegisterOptionClickListener implements View.OnClickListener {
	private OptionListAdapter adapter;

	RegisterOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		adapter.activity.startActivity(new Intent(adapter.activity, RegActivity.class).putExtra("isExtends", true));
	}
}
