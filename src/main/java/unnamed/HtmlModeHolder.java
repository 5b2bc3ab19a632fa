/*
 * Sets up the HTML page screen of HtmlModeActivity. It resets the title and URL from the page
 * info, looks up and registers the bottom-bar buttons, configures the WebView and loads the page.
 * Editable pages get back, forward, refresh, home and drag listeners, each built with this
 * runnable so it can reach the activity. Other pages hide the home button, menu panel and close
 * button instead. It works on views and a WebView, so it has to run on the UI thread after the
 * activity's content holding these ids is set.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client3171301.HtmlModeActivity;
import cn.zhui.client3171301.JavascriptInterface;
import cn.zhui.client3171301.R;

final class HtmlModeHolder implements Runnable {
	final HtmlModeContext host;

	HtmlModeHolder(HtmlModeContext c){
		host=c;
	}
	@Override
	public final void run() {
		final HtmlModeContext holder = host;
		holder.activity.pageTitle = "";
		// currentUrl starts as the page info's URL and is the address loaded at the end of this
		// method.
		holder.activity.currentUrl = holder.activity.pageInfo.url;
		// Each view is looked up once and stored through a static setter; the getters below and
		// the listeners read it back from there.
		HtmlModeActivity.setBottomBar(holder.activity, (LinearLayout) holder.activity.findViewById(R.id.htmlbottom));
		HtmlModeActivity.setBackButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.imageBack));
		HtmlModeActivity.setForwardButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.imageForward));
		HtmlModeActivity.setRefreshButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.imageRefresh));
		HtmlModeActivity.setHomeButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.imageHome));
		HtmlModeActivity.setMenuButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.imageMenu));
		HtmlModeActivity.setCloseButton(holder.activity, (ImageView) holder.activity.findViewById(R.id.imageClose));
		// The bottom bar is hidden for both editable and read-only pages.
		HtmlModeActivity.getBottomBar(holder.activity).setVisibility(View.GONE);

		if (holder.activity.pageInfo.editable) {
			// 返回
			HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(new BackButtonListener(this));

			// 前进
			HtmlModeActivity.getForwardButton(holder.activity).setOnClickListener(new ForwardButtonListener(this));

			// 刷新
			HtmlModeActivity.getRefreshButton(holder.activity).setOnClickListener(new RefreshButtonListener(this));

			// 回主页面
			HtmlModeActivity.getHomeButton(holder.activity).setOnClickListener(new HomeButtonListener(this));

			// The home button gets a touch listener in addition to its click listener.
			HtmlModeActivity.getHomeButton(holder.activity).setOnTouchListener(new HtmlTouchListener(this));

			// 移动
			HtmlModeActivity.getMenuPanel(holder.activity).setOnTouchListener(new HtmlDragTouchListener(this));
		} else {
			HtmlModeActivity.getHomeButton(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getMenuPanel(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getCloseButton(holder.activity).setVisibility(View.GONE);
		}

		holder.activity.webView = (WebView) holder.activity.findViewById(R.id.webviewContent);

		holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		// Form data and passwords typed into pages are not saved by the WebView.
		holder.activity.webView.getSettings().setSaveFormData(false);
		holder.activity.webView.getSettings().setSavePassword(false);
		holder.activity.webView.getSettings().setSupportZoom(false);
		holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		holder.activity.webView.requestFocus(View.FOCUS_DOWN);

		// Database and DOM storage let page scripts keep local data between loads.
		holder.activity.webView.getSettings().setDatabaseEnabled(true);
		holder.activity.webView.getSettings().setDomStorageEnabled(true);

		// The chrome client is built from this runnable and a plain WebChromeClient.
		holder.activity.webView.setWebChromeClient(new FileChooserChromeClient(this, new WebChromeClient()));

		holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));

		holder.activity.webView.setDownloadListener(new HtmlDownloadListener(this));

		holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		holder.activity.webView.getSettings().setUseWideViewPort(true);
		holder.activity.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		holder.activity.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		// Page scripts can call methods of JavascriptInterface through the name given here. This
		// is why JavaScript is enabled above.
		holder.activity.webView.addJavascriptInterface(new JavascriptInterface(holder.activity), "zhuievent");

		holder.activity.webView.setWebViewClient(new HtmlWebViewClient(this));

		// Network images are blocked when the load below begins.
		holder.activity.webView.getSettings().setBlockNetworkImage(true);

		// Loading comes last so every setting and client set above applies to the first page.
		holder.activity.webView.loadUrl(holder.activity.currentUrl);
		OrderApi.log("AppDebug", holder.activity.currentUrl);
	}
}
