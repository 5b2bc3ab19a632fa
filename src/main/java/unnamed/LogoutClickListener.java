/*
 * Confirm handler for the logout dialog. It shows the loading dialog, then runs the logout request
 * on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.OptionListActivity;

/**
 * 注销
 */
final class LogoutClickListener implements DialogInterface.OnClickListener {

	final LogoutOptionClickListener parent;

	LogoutClickListener(LogoutOptionClickListener option) {
		parent = option;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		OptionListActivity.getLoadingDialog(parent.adapter.activity).show();
		// The request runs off the UI thread, and its result tasks dismiss the loading dialog.
		new Thread(new LogoutRequestTask(this)).start();// 启动后台任务
	}

}
