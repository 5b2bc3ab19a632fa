/*
 * Shows a long toast in the content web view's context: the error text resource followed directly
 * by the received description, with no separator.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;

/**
 * 网页加载出错时提示错误
 */
final class ReceivedErrorRunnable implements Runnable {
	private ContentWebViewClient client;
	private String description;

	ReceivedErrorRunnable(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public void run() {
		Toast.makeText(client.view.context, client.view.context.getString(R.string.web_load_error) + description,
				Toast.LENGTH_LONG).show();
	}
}
