/*
 * Sends the logout request on a background thread. It reads the StatusInfo field into a LoadResult
 * and posts a success or failure task to the activity's handler.
 */
package unnamed;

import cn.zhui.client3171301.OptionListActivity;

/**
 * 注销请求后台任务
 */
final class LogoutRequestTask implements Runnable {

	final LogoutClickListener parent;

	LogoutRequestTask(LogoutClickListener listener) {
		parent = listener;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = parent.parent.adapter.activity;
			String url = ServerUrls.getBaseUrl(activity, "") + "/weshop/login/WsUserLogout."
					+ ServerUrls.extension + "?" + ServerUrls.getCommonParams(activity);
			// Only the StatusInfo entry of the response decides the outcome.
			LoadResult result = new LoadResult(HttpClient.request(activity, url,
					0, true, false).getString("StatusInfo"));

			if (result.success) {
				parent.parent.adapter.activity.handler.post(new LogoutSuccessTask(this));
			} else {
				parent.parent.adapter.activity.handler.post(new LogoutFailureTask(this));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			parent.parent.adapter.activity.handler.post(new LogoutFailureTask(this));
		}
	}

}
