/*
 * Fetches friend dynamics through OrderApi on a background thread while a loading dialog is up;
 * the constructor already shows the dialog, so the task must be built on the UI thread. On success
 * a non-negative mode opens a BaseActivity with the page and the action's details as extras, mode
 * 0 through startActivity and mode 1 for a result with request code 60234, while a negative mode
 * adds a friend dynamic view to the given container. A null result or a failed status shows an
 * error through ActionDispatcher, and the dialog is dismissed afterwards in each case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadTask extends AsyncTask {
	private Context context;
	private ActionItem item;
	private int mode;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LoadingDialog dialog;
	private FriendDynamicPage result;
	private Intent intent;

	protected final Object doInBackground(Object[] objArr) {
		return loadData();
	}

	protected final void onPostExecute(Object obj) {
		FriendDynamicPage dynamicPage = (FriendDynamicPage) obj;
		// The field rather than the parameter is checked; they hold the same object because
		// loadData returns the field.
		if (this.result != null) {
			WeShopFriendDynamicView view;
			if (this.result.status.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("FriendDynamicList", this.result);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Unless the action asks to keep history, the opened screen is not kept in the
					// back stack after the user leaves it.
					if (!this.item.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					// The negative mode needs a BaseActivity context and a container and layout
					// params from the caller.
					view = new WeShopFriendDynamicView(this.context);
					view.setLayoutParams(this.layoutParams);
					view.bindData((BaseActivity) this.context, this.result);
					this.container.addView(view);
				}
			} else {
				ActionDispatcher.showError((Activity) this.context, this.result.status.message, this.result.status);
			}
		} else {
			ActionDispatcher.showError((Activity) this.context, this.context.getString(2131165199), null);
		}
		this.dialog.dismiss();
		super.onPostExecute(dynamicPage);
	}

	public FriendDynamicLoadTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.dialog = LoadingDialog.create(context);
		this.dialog.show();
	}

	private FriendDynamicPage loadData() {
		try {
			// Any exception leaves the result null, which onPostExecute reports with a generic
			// string resource.
			this.result = OrderApi.loadFriendDynamics(this.context, 1, 20);
		} catch (Exception exception) {
			exception.printStackTrace();
			this.dialog.dismiss();
		}
		return this.result;
	}
}
