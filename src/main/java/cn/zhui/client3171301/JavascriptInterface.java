/*
 * Lets page scripts open app actions: a JSON string from the page is parsed into an ActionItem and
 * handed to ActionDispatcher with this activity.
 */
package cn.zhui.client3171301;

import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.ActionItem;

/**
 * 网页里的 zhuievent 对象：网页用它打开程序的动作
 */
public class JavascriptInterface {
	private final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开一个动作，参数是动作的 JSON
	 */
	@android.webkit.JavascriptInterface
	public void action(final String json) {
		// WebView calls this method off the UI thread, so the dispatch is posted to the activity's
		// handler. Bad JSON or a failed dispatch is logged together with the raw string.
		activity.handler.post(new Runnable() {
			public void run() {
				try {
					ActionDispatcher.dispatch(activity, new ActionItem(new JSONObject(json)), null);
				} catch (Exception e) {
					unnamed.OrderApi.logError("zhuievent", json, e);
				}
			}
		});
	}

}
