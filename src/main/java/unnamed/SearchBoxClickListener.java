/*
 * Puts the search box into typing mode when tapped: the cursor is shown, the hint is removed, and
 * the search icon is set GONE so it frees its space.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {

	public SearchBoxClickListener(WeShopAroundView weshoparoundview) {
		aroundView = weshoparoundview;
	}

	private WeShopAroundView aroundView;

	@Override
	public final void onClick(View view) {
		WeShopAroundView.getSearchInput(aroundView).setCursorVisible(true);
		WeShopAroundView.getSearchInput(aroundView).setHint(null);
		WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.GONE);
	}
}
