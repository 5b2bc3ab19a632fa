/*
 * Checks for an app update on a background thread. It posts one of three handler tasks: success
 * with a formatted version message and the download URL, failure with the parsed response, or
 * error with the thrown exception.
 */
package unnamed;

import cn.zhui.client3171301.OptionListActivity;
import cn.zhui.client3171301.R;

/**
 * 联网检测更新后台任务
 */
final class UpdateCheckTask implements Runnable {

	final UpdateCheckOptionClickListener parent;

	UpdateCheckTask(UpdateCheckOptionClickListener option) {
		parent = option;
	}

	@Override
	public final void run() {
		try {
			OptionListActivity activity = parent.adapter.activity;
			String url = ServerUrls.getBaseUrl(activity, "") + "/utility/Update."
					+ ServerUrls.extension + "?" + ServerUrls.getCommonParams(activity);
			// The final argument differs from the other requests, which pass false.
			UpdateResponse response = new UpdateResponse(HttpClient.request(activity, url,
					0, true, true));
			// When the status is not successful, the failure task receives the whole response to
			// report.
			if (response.status.success) {
				// 有新版本时展示版本信息
				String result = activity.getString(R.string.title_guide) + "\uff1a"
						+ activity.getString(R.string.online_version) + "\n"
						+ activity.getString(R.string.latest_version) + "\uff1a" + response.version
						+ "\n" + activity.getString(R.string.package_size) + "\uff1a"
						+ response.size;
				String targetUrl = response.url;
				parent.adapter.activity.handler.post(new UpdateSuccessRunnable(this, result, targetUrl));
			} else {
				// 无新版本或错误提示时
				parent.adapter.activity.handler.post(new UpdateFailureRunnable(this, response));
			}
		} catch (Exception ex) {
			// Exceptions are handed to the error task rather than only logged, so the UI can still
			// react.
			parent.adapter.activity.handler.post(new UpdateErrorRunnable(this, ex));
		}
	}

}
