/*
 * Flips the stored show-image preference, relabels the menu item, and restarts content loading
 * from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ContentShowView;

public final class ToggleImageMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
	
	public ToggleImageMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// 开关【显示图片】按钮
		SharedPreferences showImageMode = contentView.context.getSharedPreferences(
				"htmlshow", 0); // 显示图片

		SharedPreferences.Editor edit = showImageMode.edit();

		// Adding one and taking the result mod 2 swaps 0 and 1: the default 1 becomes 0, and 0
		// becomes 1.
		int noShowImage = (showImageMode.getInt("ShowImg", 1) + 1) % 2;
		edit.putInt("ShowImg", noShowImage);
		edit.commit();
		// A new value of 0 gives the item the show-image label, and 1 gives it the hide-image
		// label.
		item.setTitle(noShowImage == 0 ? contentView.context
				.getString(R.string.ShowImage) : contentView.context
				.getString(R.string.HideImage));

		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start(); // 开线程读取数据
		return false;
	}

}
