/*
 * Builds a vertical layout once, in the constructor: a label with the saved user name, then an
 * account button.
 */
package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.UserInfoActivity;

/**
 * 当前账号：显示保存的用户名，按钮打开账号对话框
 */
public final class UserInfoView extends LinearLayout {
	final UserInfoActivity activity;

	public UserInfoView(UserInfoActivity activity) {
		super(activity);
		this.activity = activity;
		setOrientation(VERTICAL);
		// The name is read once, and the button's listener gets this snapshot, so a later change
		// is not seen until the view is built again.
		String name = activity.getSharedPreferences("login", 0).getString("username", "");
		TextView nameView = new TextView(activity);
		// An empty name falls back to a string resource.
		nameView.setText(name.length() > 0 ? name : activity.getString(2131165727));
		addView(nameView);
		Button account = new Button(activity);
		account.setText(R.string.account);
		account.setOnClickListener(new AccountDialogClickListener(this, activity, name));
		addView(account);
		activity.setActivityTitle(activity.getString(2131165352));
	}
}
