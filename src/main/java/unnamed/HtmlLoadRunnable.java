/*
 * Fetches a page for the detail view and renders its HTML, guarded by the view's loading flag. On
 * success it renders, clears the flag and dismisses the progress dialog. On a failed status it
 * posts a PostResultRunnable to the view's handler. On an exception it clears the flag, dismisses
 * the dialog and posts an error-dialog runnable.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

public final class HtmlLoadRunnable implements Runnable {

	public HtmlLoadRunnable(WeiboDetailPageView view)
	{
		detailPageView = view;
	}

	final WeiboDetailPageView detailPageView;

	@Override
	public void run() {
		// Returns at once while a load is already running, so overlapping runs don't fetch twice.
		if (WeiboDetailPageView.isLoading(detailPageView))
			return;

		WeiboDetailPageView.setLoading(detailPageView, true);
		OrderApi.log("ZhuiDebug", "StartLoadingHtml");
		try {
			// The result is stored on the view first and read back below; zid, actionId and
			// actionParam come from the view's request parameters.
			WeiboDetailPageView.setPageData(detailPageView, OrderApi.fetchPage(WeiboDetailPageView.getActivity(detailPageView), WeiboDetailPageView.getRequestParams(detailPageView).zid, WeiboDetailPageView.getRequestParams(detailPageView).actionId, "", WeiboDetailPageView.getRequestParams(detailPageView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getRequestParams(detailPageView), true));
			OrderApi.log("ZhuiDebug", "EndLoadingHtml");
			if (WeiboDetailPageView.getPageData(detailPageView).status.success) {
				WeiboDetailPageView.renderPage(detailPageView, WeiboDetailPageView.getActivity(detailPageView), WeiboDetailPageView.getPageData(detailPageView).detail.html);
				WeiboDetailPageView.setLoading(detailPageView, false);
				WeiboDetailPageView.getProgressDialog(detailPageView).dismiss();
			} else {
				LoadResult result = WeiboDetailPageView.getPageData(detailPageView).status;
				WeiboDetailPageView.getHandler(detailPageView).post(new PostResultRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeiboDetailPageView.setLoading(detailPageView, false);
			WeiboDetailPageView.getProgressDialog(detailPageView).dismiss();
			WeiboDetailPageView.getHandler(detailPageView).post(new ErrorDialogRunnable(this, e));
		}
	}
}
