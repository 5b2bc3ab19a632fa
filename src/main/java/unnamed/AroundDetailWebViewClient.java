/*
 * Handles the detail view's web page events. Load errors become a toast posted on the view's UI
 * handler, and certificate errors cancel the load. A finished page unblocks network images and
 * syncs cookies. Each requested url is sent back to the web view, to an outside app or to the
 * app's own url parser.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client3171301.view.WeShopAroundDetailView;

import java.util.Iterator;

public final class AroundDetailWebViewClient extends WebViewClient {

    public AroundDetailWebViewClient(WeShopAroundDetailView view)
    {
        super();
        detailView = view;
    }

    final WeShopAroundDetailView detailView;

    @Override
    public final void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        // Only the description is handed on; the error code and failing url are dropped.
        WeShopAroundDetailView.getUiHandler(detailView).post(new AroundDetailErrorToast(this, description));
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror) {
        // Cancelling refuses any page with a certificate error, and no prompt is shown.
        sslerrorhandler.cancel();
    }

    @Override
    public final void onPageFinished(WebView webview, String s) {
        // Network images may load once the page is done, and any cookies the page set are then
        // persisted.
        webview.getSettings().setBlockNetworkImage(false);
        CookieSyncManager.getInstance().sync();
        super.onPageFinished(webview, s);
    }

    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        boolean flag = true;
        // Every url is parsed here first, whichever branch follows.
        UrlAction urlaction = OrderApi.parseUrl(WeShopAroundDetailView.getActivity(detailView), s);
        // Urls with a fixed redirect prefix go as a VIEW intent to the first handler whose package
        // equals a fixed name. If no such handler exists nothing opens, and because false is
        // returned the web view still loads the url itself.
        if(s.startsWith("http://redirect.simba.taobao.com"))
        {
            Intent intent = new Intent();
            Uri parse = Uri.parse(s);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            intent.setData(parse);
            Iterator<ResolveInfo> iterator = WeShopAroundDetailView.getActivity(detailView).getPackageManager().queryIntentActivities(intent, 0).iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                ResolveInfo resolveinfo = iterator.next();
                if(resolveinfo.activityInfo.packageName.equals("com.taobao.taobao"))
                {
                   intent.setPackage(resolveinfo.activityInfo.packageName);
                   WeShopAroundDetailView.getActivity(detailView).startActivity(intent);
                   break;
                }
            } while(true);
            flag= false;
        } else
           if(urlaction.isOrgUrl)
           {
               super.shouldOverrideUrlLoading(webview, s);
               flag = false;
           }
            else
               if(urlaction.type == ActionType.ACTIONGROUP)
               { 
                	// The group parameter must be numeric or this throws; for example, param "5"
                	// is parsed again as "actionitems:5".
                	int i = Integer.parseInt(urlaction.param);
                	OrderApi.parseUrl(WeShopAroundDetailView.getActivity(detailView), (new StringBuilder("actionitems:")).append(i).toString());
               }
        // True keeps the url out of the web view; only the redirect and original-url branches
        // return false.
        return flag;
    }
}
