/*
 * Click listener that switches the detail page to tab 1; DetailTabTwoListener does the same for
 * tab 2.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class DetailTabOneListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public DetailTabOneListener(WeShopDetailPageView detailPageView) {
		this.pageView = detailPageView;
	}

	public final void onClick(View view) {
		this.pageView.setTab(1);
	}
}
