/*
 * Each file chooser form stores the page's callback in the InnerWebView's mUploadMessage and
 * starts a chooser with request code 1 on the view's context. The activity result has to take the
 * callback from there. Alerts and geolocation prompts instead show dialogs on
 * MyApplication.currentActivity rather than on the web view's own context. While mUploadMessage is
 * non-null, the one-argument form starts nothing.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.MyWebChromeClient;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.InnerWebView;

/**
 * Chrome client that turns file chooser requests, JavaScript alerts and geolocation prompts into
 * app dialogs and activity results.
 */
public final class InnerWebChromeClient extends MyWebChromeClient {

	private InnerWebView webView;

	/**
	 * The wrapped client is handed to MyWebChromeClient; only the web view is kept here.
	 */
	public InnerWebChromeClient(InnerWebView innerWebView,
			WebChromeClient client) {
		super(client);
		this.webView = innerWebView;
	}

	/**
	 * The pending callback is stored on the web view, so the activity result for request code 1
	 * can deliver the chosen file. acceptType and capture are ignored, and only images are
	 * offered.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType, String capture) {
		// Overwritten even when a callback is pending, so only the latest request's callback is
		// left to receive the result for request code 1.
		webView.mUploadMessage = uploadMsg;

		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(
				Intent.createChooser(i, webView.context.getString(R.string.FileChooserChrome)), 1);
	}

	/**
	 * Works like the three-argument form and replaces any callback that is still pending.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
	public void openFileChooser(ValueCallback uploadMsg,
			String acceptType) {
		webView.mUploadMessage = uploadMsg;

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(intent,
				webView.context.getString(R.string.FileChooserChrome)), 1);
	}

	/**
	 * Starts a chooser only when no callback is pending, so a second request while one is open is
	 * dropped. This form offers any file type.
	 */
	@Override
	public void openFileChooser(ValueCallback uploadMsg) {
		// While mUploadMessage is non-null, every call to this form returns without doing
		// anything.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(intent,
					webView.context.getString(2131165274) ), 1);
		}

	}

	/**
	 * The JavaScript result is cancelled at once, so the page goes on without waiting for the
	 * dialog's button.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		// JsAlertOkListener only dismisses the dialog; the result is already cancelled below, so
		// the button has no effect on the page.
		AlertDialog.Builder b = new AlertDialog.Builder(
				MyApplication.currentActivity).setTitle(R.string.app_name)
				.setMessage(message)
				.setNegativeButton(R.string.alert_ok, new JsAlertOkListener(this));
		b.setCancelable(true);
		b.create();
		b.show();
		result.cancel();
		// Returning true tells the WebView the alert was handled, so it shows no dialog of its
		// own.
		return true;
	}

	/**
	 * The user's choice is passed to the callback without being retained, because the third
	 * argument to invoke is false. The dialog cannot be cancelled, so one of the two buttons
	 * always answers.
	 */
	@Override
	public void onGeolocationPermissionsShowPrompt(final String origin,
			final GeolocationPermissions.Callback callback) {
		AlertDialog.Builder b = new AlertDialog.Builder(
				MyApplication.currentActivity).setTitle(R.string.app_name)
				.setMessage(origin)
				.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// true grants the origin and false denies it; the last argument, false,
						// means the WebView asks again the next time.
						callback.invoke(origin, true, false);
					}
				})
				.setNegativeButton(R.string.alert_no, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.invoke(origin, false, false);
					}
				});
		b.setCancelable(false);
		b.create();
		b.show();
		// The superclass call runs right after the dialog is shown, before the user answers
		// through either button.
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
}
