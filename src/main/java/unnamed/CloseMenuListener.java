/*
 * Closes the activity's options menu on click, returning false so the click is not reported as
 * consumed here.
 */
package unnamed;

import android.view.MenuItem;

import cn.zhui.client3171301.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
	
	public CloseMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		contentView.context.closeOptionsMenu();
		return false;
	}

}
