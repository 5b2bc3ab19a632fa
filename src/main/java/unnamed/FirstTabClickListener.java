/*
 * Switches the detail page to its first tab, index 0, on any click. The clicked view is ignored.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class FirstTabClickListener implements View.OnClickListener {
	private WeShopDetailPageView view;

	public FirstTabClickListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View clicked) {
		view.setTab(0);
	}
}
