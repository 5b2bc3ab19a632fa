/*
 * Handles the web-mode back button. It steps back in the activity's WebView history, and once no
 * earlier page is left it asks in a dialog whether to leave.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * 网页模式的“后退”：能后退就后退，否则问是否退出
 */
final class BackButtonListener implements View.OnClickListener {
	final HtmlModeHolder owner;

	BackButtonListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		if (owner.host.activity.webView.canGoBack()) {
			owner.host.activity.webView.goBack();
		} else {
			// The positive button's listener receives this object so it can reach the owner. The
			// negative button has no listener, so it only closes the dialog.
			new AlertDialog.Builder(owner.host.activity).setTitle(2131165224).setMessage(2131165375)
					.setPositiveButton(2131165221, new BackExitYesListener(this))
					.setNegativeButton(2131165222, null).show();
		}
	}
}
