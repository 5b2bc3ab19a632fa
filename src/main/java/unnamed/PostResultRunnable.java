/*
 * Runs on the detail view's handler to show a failed load result in the view's activity, reaching
 * the view through the HtmlLoadRunnable that posted it.
 */
package unnamed;

import cn.zhui.client3171301.view.WeiboDetailPageView;

final class PostResultRunnable implements Runnable {
	private HtmlLoadRunnable owner;
	private LoadResult result;
	PostResultRunnable(HtmlLoadRunnable htmlLoadRunnable, LoadResult result) {
		owner = htmlLoadRunnable;
		this.result = result;
	}

	@Override
	public void run() {
		owner.detailPageView.showResult(WeiboDetailPageView.getActivity(owner.detailPageView), result);
	}
}
