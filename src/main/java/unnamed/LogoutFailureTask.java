/*
 * Posted when logout fails or throws. It reaches the activity through the request, click and
 * option listeners, shows a failure toast and dismisses the loading dialog.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.OptionListActivity;
import cn.zhui.client3171301.R;

/**
 * 注销失败结果展示
 */
final class LogoutFailureTask implements Runnable {

	private LogoutRequestTask parent;

	LogoutFailureTask(LogoutRequestTask task) {
		parent = task;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.parent.parent.adapter.activity,
				parent.parent.parent.adapter.activity.getString(R.string.logout_failed), Toast.LENGTH_SHORT).show();
		OptionListActivity.getLoadingDialog(parent.parent.parent.adapter.activity).dismiss();
	}

}
