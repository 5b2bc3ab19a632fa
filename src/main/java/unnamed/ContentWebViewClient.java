/*
 * WebViewClient for a ContentShowView. It steers navigation through the view's shared fields.
 * shouldOverrideUrlLoading runs each URL through OrderApi.parseUrl and records IsOrgURL, which
 * doUpdateVisitedHistory then reads to keep the view's own back and forward stacks. onPageFinished
 * enables or disables the forward button from those stacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {
	final ContentShowView view;
	private ActionGroup2 actionGroup;

	public ContentWebViewClient(ContentShowView view,
			ActionGroup2 actionGroup) {
		this.view = view;
		this.actionGroup = actionGroup;
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		// Cancelling stops the load on any SSL error, so the page is not shown.
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The description goes to ReceivedErrorRunnable through the view's handler; this callback
		// does nothing else with it.
		this.view.mHandler.post(new ReceivedErrorRunnable(this, description));
	}

	@Override
	public final void onPageStarted(WebView view, String url,
			Bitmap favicon) {
		OrderApi.log("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view,
			String url, boolean isReload) {
		// Only new navigations count. Each one clears the forward stack. It is pushed onto
		// historyback only when IsOrgURL is set and the URL is not a Jump.aspx link under the
		// server base URL.
		if (!isReload) {

			this.view.historyforward.clear();
			if (this.view.IsOrgURL && (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(ServerUrls.getBaseUrl(view.getContext(), "")))) {
				this.view.historyback.push(new HistoryEntry(url, false, true));
			}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		OrderApi.log("ZhuiDebug", "onPageFinished");
		// 获得网页信息时，同时加载网络图片
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		// Forward stays enabled when the view's own forward stack holds more than one entry or the
		// WebView itself can go forward.
		if (this.view.historyforward.size() > 1
				|| this.view.webView.canGoForward()) {
			this.view.forward
					.setImageResource(R.drawable.btn_browser_forward_default);
		} else {
			this.view.forward
					.setImageResource(R.drawable.btn_browser_forward_disabled);
		}
		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		UrlAction urlActionPlan = OrderApi.parseUrl(
				this.view.context, url);
		// IsOrgURL is set before any branch, so the next doUpdateVisitedHistory call sees the
		// value for this URL.
		this.view.IsOrgURL = urlActionPlan.isOrgUrl;
		if (urlActionPlan.reload) {
			if (!urlActionPlan.url.equals("")) {
				this.view.url = urlActionPlan.url;
			}

			if (!urlActionPlan.navId.equals("")) {
				this.view.NavID = urlActionPlan.navId;
			}
			// Content is reloaded on a new thread while ReloadRunnable is posted to the handler.
			// An empty url or navId keeps the current value.
			new Thread(this.view.loadContent).start();
			this.view.mHandler.post(new ReloadRunnable(this));

		} else {
			if (urlActionPlan.type == ActionType.ACTION) {
				// param is used as an index into the group's actions. An index past the end does
				// nothing, and a non-numeric param throws NumberFormatException.
				if (this.actionGroup.actions.size() > Integer
						.parseInt(urlActionPlan.param)) {
					ActionItem action = (ActionItem) this.actionGroup.actions
							.get(Integer
									.parseInt(urlActionPlan.param));
					ActionDispatcher.dispatch(
							this.view.context, action, null);
				}
			} else if (urlActionPlan.isOrgUrl) {
				super.shouldOverrideUrlLoading(view, url);
				// Only original URLs return false, which lets the WebView load them itself. Every
				// other path returns true.
				return false;
			} else if (urlActionPlan.type == ActionType.ACTIONGROUP) {
				int actionId = Integer.parseInt(urlActionPlan.param);
				OrderApi.parseUrl(
						this.view.context, "actionitems:"
								+ actionId);
			}
		}

		return true;
	}
}
