/*
 * Forwards progress and title callbacks to a wrapped WebChromeClient, and declares three
 * openFileChooser overloads as empty hooks.
 */
package cn.zhui.client3171301;

import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 网页客户端基类：转给被包装的客户端，并声明网页选文件的 openFileChooser 各版本
 */
public class MyWebChromeClient extends WebChromeClient {
	private final WebChromeClient proxy;

	/**
	 * proxy receives every forwarded callback and must not be null.
	 */
	public MyWebChromeClient(WebChromeClient proxy) {
		this.proxy = proxy;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		proxy.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		proxy.onReceivedTitle(view, title);
	}

	/**
	 * Empty bodies; any file choosing must come from a subclass override.
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
	}

	public void openFileChooser(ValueCallback uploadMsg) {
	}
}
