/*
 * Runnable that HtmlLoader posts when a fetched page's status is not a success. It passes that
 * saved status to showLoadFailure with the page's activity.
 */
package unnamed;

import cn.zhui.client3171301.view.CommodityDetailPageView;

final class ResultPoster implements Runnable {
	private HtmlLoader loader;
	private LoadResult result;

	ResultPoster(HtmlLoader loader, LoadResult result) {
		this.loader = loader;
		this.result = result;
	}

	@Override
	public final void run() {
		this.loader.view.showLoadFailure(CommodityDetailPageView.getActivity(this.loader.view), this.result);
	}
}
