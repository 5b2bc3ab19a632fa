/*
 * Option-row click that shows the saved login name in a dialog. Confirming hands this listener to
 * ManageAccountClickListener, and cancelling only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.zhui.client3171301.R;

/**
 * 账号管理选项：显示当前账号，确认后打开账号管理页
 */
final class ManageAccountOptionClickListener implements View.OnClickListener {
	final OptionListAdapter adapter;

	ManageAccountOptionClickListener(OptionListAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The name comes from the private "login" preferences; when it is missing or empty, a
		// resource string is shown in its place.
		String name = adapter.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.manage_account)
				.setMessage(name.length() > 0 ? name : adapter.activity.getString(2131165727))
				.setPositiveButton(R.string.manage_account, new ManageAccountClickListener(this))
				.setNegativeButton(2131165268, null).show();
	}
}
