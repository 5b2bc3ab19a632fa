/*
 * Adds a message the server accepted to the history list. It first hides the message's time when
 * it is less than 20 minutes after the last shown time, and records the new time as the last one.
 * The adapter is created and attached on first use; otherwise it is refreshed and the list jumps
 * to the newest row. The input box is cleared last.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

import java.text.ParseException;

/**
 * 数据追加任务，必须放到UI线程中执行
 */
final class MessageAppendTask implements Runnable {
	private MessageSendTask sendTask;
	private MessageSendResult response;

	MessageAppendTask(MessageSendTask sendTask, MessageSendResult response) {
		this.sendTask = sendTask;
		this.response = response;
	}

	@Override
	public final void run() {
		try {
			// 计算时间间隔，如果小于20分钟就不显示时间
			long interval = 0;
			// With no previous time the base stays 0, so the gap is counted from the epoch and the
			// time is shown.
			if (WeShopMessageHistroyListView.getLastTime(sendTask.host.listView) != null && !WeShopMessageHistroyListView.getLastTime(sendTask.host.listView).equals("")) {
				interval = WeShopMessageHistroyListView.getDateFormat(sendTask.host.listView)
						.parse(WeShopMessageHistroyListView.getLastTime(sendTask.host.listView)).getTime();
			}
			// Gap in whole minutes: a last time of 10:00 and a new time of 10:15 give 15, which is
			// under 20, so the time is blanked.
			interval = (WeShopMessageHistroyListView.getDateFormat(sendTask.host.listView).parse(response.message.time).getTime() - interval) / 1000 / 60;
			// The real time is stored before it may be blanked, so the next message is compared
			// with it.
			WeShopMessageHistroyListView.setLastTime(sendTask.host.listView, response.message.time);
			// 如果间隔大于20分钟就显示时间
			if (interval < 20) {
				response.message.time = "";
			}
		} catch (ParseException e) {
			// A parse failure leaves the time shown, and the message is still added.
			e.printStackTrace();
		}
		WeShopMessageHistroyListView.getMessages(sendTask.host.listView).add(response.message);
		if (sendTask.host.listView.adapter == null) {
			sendTask.host.listView.adapter = new MessageAdapter(sendTask.host.listView, WeShopMessageHistroyListView.getActivity(sendTask.host.listView),
				WeShopMessageHistroyListView.getMessages(sendTask.host.listView));
			WeShopMessageHistroyListView.getListView(sendTask.host.listView).setAdapter(sendTask.host.listView.adapter);
		} else {
			sendTask.host.listView.adapter.notifyDataSetChanged();
			WeShopMessageHistroyListView.getListView(sendTask.host.listView).setSelection(WeShopMessageHistroyListView.getMessages(sendTask.host.listView).size() - 1);
		}
		WeShopMessageHistroyListView.getInput(sendTask.host.listView).setMessage("");
	}
}
