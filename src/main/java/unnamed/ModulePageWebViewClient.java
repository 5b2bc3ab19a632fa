/*
 * Drives the module page's web view. It cancels pages with SSL errors, turns on images and clears
 * the loading flag when a page finishes, and routes link taps. Mail, map and phone links go to
 * system apps, and other links go through the server URL parser.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
	
	private ModulePageView view;
	
	public ModulePageWebViewClient(ModulePageView view) {
		super();
		this.view = view;
	}
	
	@Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
    	OrderApi.log("ZhuiDebug", "onPageStarted:"+url);
    }
    
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    	// Cancelling stops the load of any page with a certificate error.
    	handler.cancel();
    }
    
	@Override
	public final void onPageFinished(WebView view, String url) {
    	OrderApi.log("ZhuiDebug", "onPageFinished");
		super.onPageFinished(view, url);
		// Image loading is switched on only after the page finishes, so any network images held
		// back during the load appear now.
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		view.setVisibility(View.VISIBLE);
		ModulePageView.setLoading(this.view, false);
		// Flushes cookies set by the page to persistent storage.
		CookieSyncManager.getInstance().sync();
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean bResolved = true;
		// These schemes cannot load in a WebView, so they are handed to the matching system app.
		if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:") ) { 
        	Intent oIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); 
        	ModulePageView.getActivity(this.view).startActivity(oIntent);
        } else {
			UrlAction overrideAction = OrderApi.parseUrl(ModulePageView.getActivity(this.view), url);
			// Only URLs the parser marks as ordinary return false, letting the WebView load them.
			// Every other URL is handled here, and true is returned.
			if (overrideAction.isOrgUrl) {
				super.shouldOverrideUrlLoading(view, url);
				bResolved = false;
			} else if (overrideAction.type == ActionType.ACTIONGROUP) {
                // The param must be a decimal integer or parseInt throws. For example, param "2"
                // is parsed again as "actionitems:2".
                int nGroupIndex = Integer.parseInt(overrideAction.param);
                OrderApi.parseUrl(ModulePageView.getActivity(this.view), "actionitems:" + nGroupIndex);
			}
		}
		return bResolved;
	}

}
