/*
 * Handler task for a successful logout. It marks the app as logged out, saves empty credentials,
 * returns result code 10099 with the isFromUserInfo flag, shows a toast, finishes the activity and
 * closes the loading dialog.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.OptionListActivity;
import cn.zhui.client3171301.R;

/**
 * 注销成功结果展示
 */
final class LogoutSuccessTask implements Runnable {

	private LogoutRequestTask parent;

	LogoutSuccessTask(LogoutRequestTask task) {
		parent = task;
	}

	@Override
	public final void run() {
		// 注销成功，设置登录状态为未登录
		MyApplication.loggedIn = false;
		// Empty user name and password are stored through keepLogin.
		LoginRunnable.keepLogin(parent.parent.parent.adapter.activity, "", "");
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", parent.parent.parent.adapter.activity.fromUserInfo);
		// The result is set before finish() so the calling activity receives it.
		parent.parent.parent.adapter.activity.setResult(10099, intent);
		Toast.makeText(parent.parent.parent.adapter.activity,
				parent.parent.parent.adapter.activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
		parent.parent.parent.adapter.activity.finish();
		OptionListActivity.getLoadingDialog(parent.parent.parent.adapter.activity).dismiss();
	}

}
