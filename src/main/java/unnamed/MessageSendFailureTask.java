/*
 * Shows a failed send's status message on the history list view, reaching the view and its
 * activity through the send task's host. The response is captured at construction, so the message
 * shown comes from that particular send.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

/**
 * 发送留言失败时显示提示信息的任务
 */
final class MessageSendFailureTask implements Runnable {
	private MessageSendTask sendTask;
	private MessageSendResult response;

	MessageSendFailureTask(MessageSendTask sendTask, MessageSendResult response) {
		this.sendTask = sendTask;
		this.response = response;
	}

	@Override
	public final void run() {
		// Posted when a send does not succeed; it shows the response's status message.
		WeShopMessageHistroyListView.showMessage(sendTask.host.listView, WeShopMessageHistroyListView.getActivity(sendTask.host.listView),
				response.status.message);
	}
}
