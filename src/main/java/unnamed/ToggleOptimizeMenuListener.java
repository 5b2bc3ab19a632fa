/*
 * Flips the stored NoOptimize value between 0 and 1, relabels the menu item, and reloads content
 * from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ContentShowView;

public final class ToggleOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
	
	public ToggleOptimizeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// 开关【优化显示】按钮
		SharedPreferences optimizeMode = contentView.context.getSharedPreferences(
				"htmlshow", 0); // 优化显示

		SharedPreferences.Editor edit = optimizeMode.edit();
		// The default 0 becomes 1 and 1 becomes 0; LoadContentTask reads a key of the same name
		// and passes it to the page fetch.
		int noopt = (optimizeMode.getInt("NoOptimize", 0) + 1) % 2;
		edit.putInt("NoOptimize", noopt);
		edit.commit();

		item.setTitle(noopt == 0 ? contentView.context
				.getString(R.string.Optimized) : contentView.context
				.getString(R.string.NoOptimized));
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start(); // 开线程读取数据
		return false;
	}

}
