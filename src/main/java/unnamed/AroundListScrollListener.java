/*
 * Reacts to shop list scrolling. While the list moves, an empty search box gets its hint, icon and
 * hidden cursor back. Reaching the last row asks for the next page, once for each end position.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class AroundListScrollListener implements ScrollCallback {

	public AroundListScrollListener(WeShopAroundView weshoparoundview) {
		aroundView = weshoparoundview;
	}

	private WeShopAroundView aroundView;

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		OrderApi.log("ZhuiDebug",
				(new StringBuilder("listener.getScrollState()")).append(
						WeShopAroundView.getScrollListener(aroundView).getState()).toString());
		if (WeShopAroundView.getScrollListener(aroundView).getState() > 0) {
			WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			if (WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
				WeShopAroundView.getSearchInput(aroundView).setHint(
						unnamed.R.string.edittext_shop_search_hint);
				WeShopAroundView.getSearchIcon(aroundView).setVisibility(View.VISIBLE);
			}
		}
		// Example: first 12, visible 8 and total 20 reach the end. The 12 is recorded so repeated
		// callbacks at that spot start no second load, and a list that fits on screen never pages.
		if(visibleItemCount<totalItemCount && firstVisibleItem+visibleItemCount==totalItemCount && firstVisibleItem != WeShopAroundView.getLastVisibleIndex(aroundView)){
			WeShopAroundView.setLastVisibleIndex(aroundView, firstVisibleItem);
			// Nothing loads past the last page or while a load is still running.
			if(	WeShopAroundView.getPageIndex(aroundView) < WeShopAroundView.getPageCount(aroundView) && !WeShopAroundView.isLoading(aroundView)){
				WeShopAroundView.setFirstPage(aroundView, false);
				WeShopAroundView.nextPage(aroundView);
				(new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
			}
		}
	}
}
