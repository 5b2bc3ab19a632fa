package unnamed;

import cn.zhui.client3171301.view.CommodityDetailPageView;

public final class HtmlLoader implements Runnable {
	final CommodityDetailPageView view;

	public HtmlLoader(CommodityDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// Runs only while isBusy(view) is false. setBusy(view, true) is set before the fetch, and setBusy(view,
		// false) is set only in the catch, so an attempt that throws lets a later retry through.
		if (!CommodityDetailPageView.isBusy(this.view)) {
			CommodityDetailPageView.setBusy(this.view, true);
			OrderApi.log("ZhuiDebug", "StartLoadingHtml");
			try {
				CommodityDetailPageView.setPage(this.view, OrderApi.fetchPage(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getActionItem(this.view).zid, CommodityDetailPageView.getActionItem(this.view).actionId, "", CommodityDetailPageView.getActionItem(this.view).actionParam, 1, 0, "", "", 200, CommodityDetailPageView.getActionItem(this.view), true));
				OrderApi.log("ZhuiDebug", "EndLoadingHtml");
				// A failed status is posted through getHandler(view) rather than shown from this worker
				// thread.
				if (!CommodityDetailPageView.getPage(this.view).status.success) {
					// The status is captured now, so the posted task sees this value even if
					// getPage(view) changes later.
					LoadResult tmpResult = CommodityDetailPageView.getPage(this.view).status;
					CommodityDetailPageView.getHandler(this.view).post(new ResultPoster(this, tmpResult));
				} else {
					this.view.setUI(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getPage(this.view).content.detail);
					CommodityDetailPageView.getLoadingDialog(this.view).dismiss();
				}
			} catch (Exception ex) {
				// Resets the flag before anything else so a retry started from the dialog is not
				// skipped.
				CommodityDetailPageView.setBusy(this.view, false);
				CommodityDetailPageView.getLoadingDialog(this.view).dismiss();
				CommodityDetailPageView.getHandler(this.view).post(new ErrorDialog(this, ex));
			}
		}
	}
}
