/*
 * Applicable that, on each apply call, asks the view to reload its page using the view's own
 * activity.
 */
package unnamed;

import cn.zhui.client3171301.view.CommodityDetailPageView;

/**
 * Delegates applyDetail straight to the view. Nothing is cached here.
 */
public final class CommodityDetailReloadCallback implements Applicable {
	private CommodityDetailPageView view;

	public CommodityDetailReloadCallback(CommodityDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void apply() {
		CommodityDetailPageView.reloadPage(this.view, CommodityDetailPageView.getActivity(this.view));
	}
}
