/*
 * Shows a long toast in the in-app web view's context: the error text resource with the received
 * description appended directly after it.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;

/**
 * 程序内网页加载出错时提示错误
 */
final class ReceivedErrorTask implements Runnable {
	private InnerWebViewClient client;
	private String description;

	ReceivedErrorTask(InnerWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public void run() {
		Toast.makeText(client.webView.context, client.webView.context.getString(R.string.web_load_error) + description,
				Toast.LENGTH_LONG).show();
	}
}
