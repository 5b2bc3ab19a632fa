/*
 * Click listener for the HTML mode home button; it opens a confirm dialog on the host activity,
 * whose positive button hands this listener to HomeExitYesListener and whose negative button only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * 网页模式的“主页”：问是否退出程序
 */
final class HomeButtonListener implements View.OnClickListener {
	final HtmlModeHolder owner;

	HomeButtonListener(HtmlModeHolder owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		new AlertDialog.Builder(owner.host.activity).setTitle(2131165224).setMessage(2131165375)
				.setPositiveButton(2131165221, new HomeExitYesListener(this))
				.setNegativeButton(2131165222, null).show();
	}
}
