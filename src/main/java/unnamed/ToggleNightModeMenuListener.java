/*
 * Flips the stored night mode flag, relabels the menu item, and reloads content from page 1 on a
 * new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ContentShowView;

public final class ToggleNightModeMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
	
	public ToggleNightModeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		SharedPreferences nightMode = contentView.context.getSharedPreferences(
				"htmlshow", 0);

		SharedPreferences.Editor edit = nightMode.edit();

		boolean nightModeOn = nightMode.getBoolean("NightMode", false);
		edit.putBoolean("NightMode", !nightModeOn);
		edit.commit();

		// The label comes from the old value: turning night mode on shows the NightMode string,
		// and turning it off shows DayMode.
		item.setTitle(!nightModeOn ? contentView.context
				.getString(R.string.NightMode)
				: contentView.context.getString(R.string.DayMode));
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start(); // 开线程读取数据
		return false;

	}

}
