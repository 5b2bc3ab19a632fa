/*
 * Applies a refresh by having the detail view reload itself with its own activity.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

public final class WeiboRefreshHandler implements Applicable {

	public WeiboRefreshHandler(WeiboDetailPageView view)
	{
		detailPageView = view;
	}

	private WeiboDetailPageView detailPageView;

	@Override
	public void apply() {
		WeiboDetailPageView.reload(detailPageView, WeiboDetailPageView.getActivity(detailPageView));
	}

}
