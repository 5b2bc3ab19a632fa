/*
 * Click listener that switches the detail page to tab 2; DetailTabOneListener does the same for
 * tab 1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class DetailTabTwoListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public DetailTabTwoListener(WeShopDetailPageView detailPageView) {
		this.pageView = detailPageView;
	}

	public final void onClick(View view) {
		this.pageView.setTab(2);
	}
}
