/*
 * Loads the content view's built HTML into its web view; any exception thrown while loading is
 * swallowed.
 */
package unnamed;

import cn.zhui.client3171301.view.ContentShowView;

public final class LoadHtmlDataRunnable implements Runnable {
	private ContentShowView contentView;
	
	public LoadHtmlDataRunnable(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public void run() {
		try {
			// Images are blocked here and allowed again in InnerWebViewClient.onPageFinished.
			contentView.webView.getSettings().setBlockNetworkImage(true);
			OrderApi
					.log("ZhuiDebug", "ReadyLoadData");
			contentView.webView.loadDataWithBaseURL("",
					contentView.getHtml(), "text/html", "utf-8", "");
			OrderApi
					.log("ZhuiDebug", "StartLoadData");
		} catch (Exception e) {
		}

	}
}
