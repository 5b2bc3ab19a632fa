/*
 * Moves the host activity's WebView one page forward in its history; at the newest page, goForward
 * does nothing.
 */
package unnamed;

import android.view.View;

/**
 * 网页模式的“前进”
 */
final class ForwardButtonListener implements View.OnClickListener {
	private HtmlModeHolder owner;

	ForwardButtonListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.host.activity.webView.goForward();
	}
}
