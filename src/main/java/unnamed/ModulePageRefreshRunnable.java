/*
 * Shows a loaded module page either as HTML in the web view or as natively rendered content on a
 * placeholder view. Either way it ends the refresh state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageRefreshRunnable implements Runnable {
	
	private ModulePageView view;
	
	public ModulePageRefreshRunnable(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The page's html must be non-null. It is loaded against the server base URL so that
		// relative links and resources resolve.
		if (!ModulePageView.getPageInfo(this.view).html.equals("")) {
			ModulePageView.getPlaceholderView(this.view).setVisibility(View.GONE);
			ModulePageView.getWebView(this.view).setVisibility(View.VISIBLE);
			ModulePageView.getWebView(this.view).loadDataWithBaseURL(ServerUrls.getBaseUrl(ModulePageView.getActivity(this.view), ""),
					ModulePageView.getPageInfo(this.view).html,
					"text/html", "utf-8", "");	
		} 
		else {
			ModulePageView.getWebView(this.view).setVisibility(View.GONE);
			ModulePageView.getPlaceholderView(this.view).setVisibility(View.VISIBLE);
			// A colour of 0 counts as unset and keeps the placeholder's current background.
			if (ModulePageView.getPageInfo(this.view).backgroundColor != 0) {
				ModulePageView.getPlaceholderView(this.view).setBackgroundColor(ModulePageView.getPageInfo(this.view).backgroundColor);
			}
			if (ModulePageView.getPageInfo(this.view).backgroundUrl != null
					&& !ModulePageView.getPageInfo(this.view).backgroundUrl.equals("")) {
				// The background image is fetched by an async task so the UI thread is not
				// blocked.
				new AsyncBackgroundTask(ModulePageView.getActivity(this.view), ModulePageView.getPlaceholderView(this.view),
						ModulePageView.getPageInfo(this.view).backgroundUrl).execute();
			} 
			ModulePageView.getRenderer(this.view).render(ModulePageView.getPageInfo(this.view), ModulePageView.getActivity(this.view));
			// The flag is cleared here only on the native path. The HTML path clears it in the web
			// client's onPageFinished.
			ModulePageView.setLoading(this.view, false);
		}
		ModulePageView.finishRefresh(this.view);
	}

}
