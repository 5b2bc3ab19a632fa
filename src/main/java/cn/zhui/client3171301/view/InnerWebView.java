/*
 * A WebView for pages inside the app: it sets its own page client, chrome client and download
 * listener. When hosted by a BaseActivity it registers as that activity's result callback, so a
 * file picked for the page comes back through onActivityResult to the waiting mUploadMessage.
 */
package cn.zhui.client3171301.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActivityResultCallback;
import unnamed.InnerWebDownloadListener;
import unnamed.InnerWebChromeClient;
import unnamed.HistoryEntry;
import unnamed.InnerWebViewClient;

/**
 * 程序内的网页：链接交给程序解析，网页选文件和下载都先问用户
 */
public class InnerWebView extends WebView implements ActivityResultCallback {
	public Activity context;
	/**
	 * The pending file-chooser callback; onActivityResult answers it once and then clears it.
	 */
	public ValueCallback mUploadMessage;
	public Handler mHandler = new Handler();
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public String OrgTitle = "";

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new InnerWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new InnerWebDownloadListener(this));
		if (context instanceof BaseActivity) {
			((BaseActivity) context).resultCallback = this;
		}
	}

	/**
	 * 网页选文件的结果（请求码 1）交给网页
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1 && mUploadMessage != null) {
			// A cancelled pick or missing data passes null, so the page's chooser ends without a
			// file.
			mUploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
			mUploadMessage = null;
		}
	}
}
