package cn.zhui.client3171301;

import android.webkit.WebChromeClient;

/**
 * 网页的 ChromeClient 基类，带着一个被包装的 ChromeClient
 */
public class MyWebChromeClient extends WebChromeClient {
	protected WebChromeClient proxy;

	public MyWebChromeClient(WebChromeClient proxy) {
		this.proxy = proxy;
	}
}
