package unnamed;

import cn.zhui.client3171301.view.CommodityDetailPageView;

public final class HtmlLoader implements Runnable {
	final CommodityDetailPageView view;

	public HtmlLoader(CommodityDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// Runs only while c(view) is false. a(view, true) is set before the fetch, and a(view,
		// false) is set only in the catch, so an attempt that throws lets a later retry through.
		if (!CommodityDetailPageView.c(this.view)) {
			CommodityDetailPageView.a(this.view, true);
			OrderApi.log("ZhuiDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.a(this.view, OrderApi.fetchPage(CommodityDetailPageView.b(this.view), CommodityDetailPageView.d(this.view).zid, CommodityDetailPageView.d(this.view).actionId, "", CommodityDetailPageView.d(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.d(this.view), true));
				OrderApi.log("ZhuiDebug", "EndLoadingHtml");
				// A failed status is posted through e(view) rather than shown from this worker
				// thread.
				if (!CommodityDetailPageView.a(this.view).status.success) {
					// The status is captured now, so the posted task sees this value even if
					// a(view) changes later.
					LoadResult tmpResult = CommodityDetailPageView.a(this.view).status;
					CommodityDetailPageView.e(this.view).post(new ResultPoster(this, tmpResult));
				} else {
					this.view.setUI(CommodityDetailPageView.b(this.view), CommodityDetailPageView.a(this.view).content.detail);
					CommodityDetailPageView.f(this.view).dismiss();
				}
			} catch (Exception ex) {
				// Resets the flag before anything else so a retry started from the dialog is not
				// skipped.
				CommodityDetailPageView.a(this.view, false);
				CommodityDetailPageView.f(this.view).dismiss();
				CommodityDetailPageView.e(this.view).post(new ErrorDialog(this, ex));
			}
		}
	}
}
