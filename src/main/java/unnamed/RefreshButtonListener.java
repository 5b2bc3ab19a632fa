/*
 * Reloads the web view of the holder's host activity when the button is clicked.
 */
package unnamed;

import android.view.View;

/**
 * 网页模式的“刷新”
 */
final class RefreshButtonListener implements View.OnClickListener {
	private HtmlModeHolder owner;

	RefreshButtonListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.host.activity.webView.reload();
	}
}
