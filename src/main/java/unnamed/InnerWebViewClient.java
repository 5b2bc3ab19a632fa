/*
 * Web view client for the in-app web view: it records visited pages on the view's history stack,
 * posts error and page-finish work to the view's handler, and decides which link loads stay in the
 * view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3171301.view.InnerWebView;

import java.util.List;

public final class InnerWebViewClient extends WebViewClient {

	final InnerWebView webView;
	
	public InnerWebViewClient(InnerWebView innerWebView) {
		this.webView = innerWebView;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Error handling is deferred to a task posted on the view's handler, which receives only
		// the description.
		webView.mHandler.post(new ReceivedErrorTask(this, description));
	}

	@Override
	@TargetApi(Build.VERSION_CODES.FROYO)
	public void onReceivedSslError(final WebView view,
			final SslErrorHandler handler, SslError error) {
		// 证书错误时停止载入
		handler.cancel();
	}
	
	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// Jump pages on the app's own base URL are kept out of history; every other URL is pushed
		// as a new entry.
		if (url.indexOf("Jump.aspx?") >= 0
				&& url.startsWith(ServerUrls.getBaseUrl(view.getContext(), "")))
			;
		else
			webView.historyback.push(new HistoryEntry(url, false, true));
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		// LoadHtmlDataRunnable blocks network images before loading HTML, so they are allowed
		// again here once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// A null page title is stored as an empty string, so later readers of OrgTitle need no
		// null check.
		if (webView.OrgTitle == null)
			webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedTask(this));

		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		UrlAction result = OrderApi.parseUrl(webView.context, url);
		boolean loaded = true;
		// Links on this redirect host are handed to one specific installed app when it is found;
		// either way, returning false lets the web view load the link as well.
		if (url
				.startsWith("http://redirect.simba.taobao.com"))
		{
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			PackageManager packageManager = webView.context.getPackageManager();
			List<ResolveInfo> appInfos = packageManager.queryIntentActivities(
					intent, 0);
			for (ResolveInfo info : appInfos) {
				if (info.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(info.activityInfo.packageName);
					webView.context.startActivity(intent);
					return false;
				}
			}
			return false;
		}
		else if (result.isOrgUrl) {
			super.shouldOverrideUrlLoading(view, url);
			loaded = false;
		}
		else if (result.type == ActionType.ACTIONGROUP) {
			int id = Integer.parseInt(result.param);
			OrderApi.parseUrl(webView.context, "actionitems:" + id);
		}
		return loaded;
	}
}
