/*
 * Runs a background load of page 1 of the history with one user. A loading dialog is shown from
 * the constructor until onPostExecute. On success, the result either opens BaseActivity with the
 * page and the action's fields as extras or, for a negative mode, builds a history list view
 * inside the given container. The context is cast to Activity for errors and mode 1, and to
 * BaseActivity for the embedded view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.WeShopMessageHistroyListView;

/**
 * Loads the newest page of the messages with one user (type 240, "&toUID="), then opens them in a
 * new screen or adds them to a container.
 */
public final class MessageHistoryTask extends AsyncTask<Object, Integer, MessagePage> {
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;

	public MessageHistoryTask(Context context, ActionItem item, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	protected MessagePage doInBackground(Object... params) {
		try {
			// Any exception, including a JSON parse failure, becomes null, so onPostExecute shows
			// the system error.
			return OrderApi.loadMessages(this.context, this.item.actionParam, 1);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected void onPostExecute(MessagePage result) {
		this.dialog.dismiss();
		// A null result means the request threw. An unsuccessful status shows its own message and
		// passes the status along. Only a successful page is displayed.
		if (result == null) {
			ActionDispatcher.showError((Activity) this.context, this.context.getString(R.string.system_error), null);
		} else if (!result.status.success) {
			ActionDispatcher.showError((Activity) this.context, result.status.message, result.status);
		} else if (this.mode >= 0) {
			Intent intent = new Intent(this.context, BaseActivity.class);
			intent.putExtra("MessageHistory", result);
			intent.putExtra("ActionItem", this.item);
			intent.putExtra("ZID", this.item.zid);
			intent.putExtra("ActionID", this.item.actionId);
			intent.putExtra("SourceID", this.item.sourceId);
			intent.putExtra("ActionParam", this.item.actionParam);
			intent.putExtra("InnerItem", this.innerItem);
			// Without keepHistory, the new screen is not kept in the back stack once the user
			// leaves it.
			if (!this.item.keepHistory) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			}
			// Mode 0 starts the screen; mode 1 starts it for a result with request code 60234.
			if (this.mode == 0) {
				this.context.startActivity(intent);
			} else if (this.mode == 1) {
				((Activity) this.context).startActivityForResult(intent, 60234);
			}
		} else {
			// A negative mode embeds the list in the container using the layout params given at
			// construction.
			WeShopMessageHistroyListView view = new WeShopMessageHistroyListView(this.context);
			view.setLayoutParams(this.layoutParams);
			view.setData((BaseActivity) this.context, this.item, result);
			this.container.addView(view);
		}
	}
}
