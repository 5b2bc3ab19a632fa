/*
 * Opens the content view's web URL in whichever app handles a view intent for it, and does nothing
 * when no URL is set; returning false leaves the click unconsumed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import cn.zhui.client3171301.view.ContentShowView;

public final class OpenUrlMenuListener implements MenuItem.OnMenuItemClickListener {

	private ContentShowView contentView;
	
	public OpenUrlMenuListener(ContentShowView contentView) {
		this.contentView = contentView;

	}


	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// 使用浏览器打开
		if (contentView.webUrl != null) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(contentView.webUrl));
			contentView.context.startActivity(i);
		}
		return false;

	}
}
