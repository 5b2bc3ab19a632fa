/*
 * Load callback that hands the detail view's current page data to the view's activity through
 * applyPageData.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

public final class WeiboPageReadyHandler implements LoadCallback {

	public WeiboPageReadyHandler(WeiboDetailPageView view)
	{
		detailPageView = view;
	}

	private WeiboDetailPageView detailPageView;

	@Override
	public void load() {
		WeiboDetailPageView.getActivity(detailPageView).applyPageData(WeiboDetailPageView.getPageData(detailPageView));
	}

}
