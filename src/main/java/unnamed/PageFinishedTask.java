/*
 * Acts only when the web view's context is a BaseActivity; any other context gets no title change.
 */
package unnamed;

import cn.zhui.client3171301.BaseActivity;

/**
 * 程序内网页加载完：用网页标题作页面标题
 */
final class PageFinishedTask implements Runnable {
	private InnerWebViewClient client;

	PageFinishedTask(InnerWebViewClient client) {
		this.client = client;
	}

	public void run() {
		// An empty OrgTitle leaves the current title in place.
		if (client.webView.context instanceof BaseActivity && client.webView.OrgTitle.length() > 0) {
			((BaseActivity) client.webView.context).setActivityTitle(client.webView.OrgTitle);
		}
	}
}
