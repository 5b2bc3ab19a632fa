/*
 * Option-row click that asks for confirmation first. Only the positive button runs
 * LogoutClickListener, which is given this listener. The negative button has no listener, so it
 * just closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * 注销选项：先确认，再注销
 */
final class LogoutOptionClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	LogoutOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		new AlertDialog.Builder(adapter.activity).setTitle(2131165224).setMessage(2131165378)
				.setPositiveButton(2131165221, new LogoutClickListener(this))
				.setNegativeButton(2131165222, null).show();
	}
}
