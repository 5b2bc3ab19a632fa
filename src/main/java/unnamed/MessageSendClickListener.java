/*
 * Opens the message history with the user whose id was given at construction, by running a
 * MessageHistoryTask for an action of type 240.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopFinishView;

public final class MessageSendClickListener implements View.OnClickListener {

	private WeShopFinishView view;
	
	private long userId;

	public MessageSendClickListener(WeShopFinishView view, long userId) {
		super();
		this.view = view;
		this.userId = userId;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = new ActionItem();
		action.actionType = 240;
		// The parameter starts with "&"; user 42 gives "&toUID=42".
		action.actionParam = "&toUID=" + userId;
		MessageHistoryTask task = new MessageHistoryTask(WeShopFinishView.getActivity(view), action, 0, null, null, null);
		task.execute();
	}
}
