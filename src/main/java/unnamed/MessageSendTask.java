/*
 * Sends the text in the history view's input box as a new message. It builds the message-add URL
 * from the base URL, the user's query string, the URL-encoded text and the common parameters.
 * Depending on the response status, it posts either the failure task or the append task to the
 * view's handler. Any exception posts a system error message instead.
 */
package unnamed;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

/**
 * 发送留言任务
 */
public final class MessageSendTask implements Runnable {
	
	final WeShopHistoryLoader host;

	public MessageSendTask(WeShopHistoryLoader host) {
		this.host = host;
	}

	@Override
	public final void run() {
		try {
			BaseActivity activity = WeShopMessageHistroyListView.getActivity(host.listView);
			String userQuery = WeShopMessageHistroyListView.getUserInfo(host.listView).query;
			String content = WeShopMessageHistroyListView.getInput(host.listView).getText();
			// The one-argument URLEncoder.encode uses the platform default charset.
			String url = ServerUrls.getBaseUrl(activity, "") + "/weshop/user/WsMsgAdd."
					+ ServerUrls.extension + "?" + userQuery + "&Msg="
					+ URLEncoder.encode(content) + ServerUrls.getCommonParams(activity);
			MessageSendResult r = new MessageSendResult(HttpClient.request(activity, url, 0, true, false));
			if (!r.status.success) {
				WeShopMessageHistroyListView.getHandler(host.listView).post(new MessageSendFailureTask(this, r));
			} else {
				WeShopMessageHistroyListView.getHandler(host.listView).post(new MessageAppendTask(this, r));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The activity is fetched again because the local from the try block is out of scope
			// here.
			BaseActivity activity = WeShopMessageHistroyListView.getActivity(host.listView);
			WeShopMessageHistroyListView.getHandler(host.listView).post(() -> WeShopMessageHistroyListView.showMessage(host.listView,
					activity, activity.getString(R.string.system_error)));
		}
	};
}
