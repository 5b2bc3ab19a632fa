/*
 * Load callback that, on each load call, hands the view's current page to the view's activity
 * through applyPageData.
 */
package unnamed;

import cn.zhui.client3171301.view.CommodityDetailPageView;

/**
 * Callback with no state of its own. Each refreshPage call pushes getPage(view) through applyPageData
 * again.
 */
public final class CommodityDetailCallback implements LoadCallback {
	private CommodityDetailPageView view;

	public CommodityDetailCallback(CommodityDetailPageView view) {
		// Held for the task's lifetime.
		this.view = view;
	}
	
	@Override
	public final void load() {
		CommodityDetailPageView.getActivity(view).applyPageData(CommodityDetailPageView.getPage(view));
	}
}
