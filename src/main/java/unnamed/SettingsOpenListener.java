/*
 * Click listener that opens LocalSettingsActivity from the option adapter's activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.LocalSettingsActivity;

/**
 * 跳转到本地设置页的事件监听
 */
final class SettingsOpenListener implements View.OnClickListener {

	private OptionListAdapter owner;

	SettingsOpenListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent(owner.activity, LocalSettingsActivity.class);
		owner.activity.startActivity(intent);
	}

}
