/*
 * Records each finished page's URL and title on the host activity, and routes tapped links through
 * OrderApi.parseUrl and ActionDispatcher.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 网页模式的网页客户端：程序的链接交给程序，页面加载完再显示图片
 */
final class HtmlWebViewClient extends WebViewClient {
	private HtmlModeHolder owner;

	HtmlWebViewClient(HtmlModeHolder owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.getSettings().setBlockNetworkImage(false);
		owner.host.activity.currentUrl = url;
		owner.host.activity.pageTitle = view.getTitle();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction action = OrderApi.parseUrl(owner.host.activity, url);
		if (action.isOrgUrl) {
			// Returning false lets the WebView itself load links that parseUrl marks as original
			// URLs.
			return false;
		}
		// param is an index into pageInfo.actions. With three actions, "2" dispatches the third,
		// while "3" dispatches nothing but still returns true, so the WebView does not load the
		// link.
		if (action.type == ActionType.ACTION && Integer.parseInt(action.param) < owner.host.activity.pageInfo.actions.size()) {
			ActionDispatcher.dispatch(owner.host.activity, owner.host.activity.pageInfo.actions.get(Integer.parseInt(action.param)), null);
		} else if (action.type == ActionType.ACTIONGROUP) {
			OrderApi.parseUrl(owner.host.activity, "actionitems:" + action.param);
		}
		return true;
	}
}
