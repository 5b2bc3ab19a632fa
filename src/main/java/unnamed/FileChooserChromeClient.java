/*
 * Chrome client for the HTML-mode screen that answers page file-upload requests and JavaScript
 * alerts. Each openFileChooser form stores the page's ValueCallback on the activity and starts a
 * system chooser with request code 1, leaving that callback in place for the result that follows.
 * The two- and three-argument forms offer images only, and the one-argument form offers any type.
 * Alerts are shown as a native dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3171301.HtmlModeActivity;
import cn.zhui.client3171301.MyWebChromeClient;

final class FileChooserChromeClient extends MyWebChromeClient {
    private HtmlModeHolder parent;

    FileChooserChromeClient(HtmlModeHolder parent, WebChromeClient client)
    {
        super(client);
        this.parent = parent;
    }

    /**
     * acceptType and capture are ignored; only openable image content is requested.
     */
    public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture)
    {
        HtmlModeActivity.setUploadCallback(this.parent.host.activity, uploadMsg);
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        this.parent.host.activity.startActivityForResult(Intent.createChooser(localIntent, this.parent.host.activity.getString(2131165411)), 1);
    }

    public final void openFileChooser(ValueCallback uploadMsg, String acceptType)
    {
        HtmlModeActivity.setUploadCallback(this.parent.host.activity, uploadMsg);
        Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
        localIntent.addCategory("android.intent.category.OPENABLE");
        localIntent.setType("image/*");
        this.parent.host.activity.startActivityForResult(Intent.createChooser(localIntent, this.parent.host.activity.getString(2131165411)), 1);
    }

    public final void openFileChooser(ValueCallback uploadMsg)
    {
        // Starts a chooser only when no callback is already stored; a request that arrives while
        // one is stored is ignored.
        if (HtmlModeActivity.getUploadCallback(this.parent.host.activity) == null)
        {
            HtmlModeActivity.setUploadCallback(this.parent.host.activity, uploadMsg);
            Intent localIntent = new Intent("android.intent.action.GET_CONTENT");
            localIntent.addCategory("android.intent.category.OPENABLE");
            localIntent.setType("*/*");
            this.parent.host.activity.startActivityForResult(Intent.createChooser(localIntent, this.parent.host.activity.getString(2131165274)), 1);
        }
    }

    public final boolean onJsAlert(WebView view, String url, String message, JsResult result)
    {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.parent.host.activity).setTitle(2131165224).setMessage(message).setNegativeButton(2131165225, new JsAlertOkListener(this));
        // The back key cannot dismiss the dialog, so only its button closes it.
        localBuilder.setCancelable(false);
        localBuilder.create();
        localBuilder.show();
        // Cancelling the JsResult at once lets the page script go on without waiting for the
        // dialog. Returning true tells the WebView the alert was handled here, so it shows no
        // dialog of its own.
        result.cancel();
        return true;
    }
}
