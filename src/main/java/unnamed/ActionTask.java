/*
 * Fetches user info on a background thread while a loading dialog is shown, then acts on the
 * result on the UI thread. A successful result either opens BaseActivity with the action's data or
 * adds a user info view to a container, depending on type. A null result or a failed status goes
 * to ActionDispatcher.showError instead. The constructor shows the dialog, so the task should be
 * created just before it is executed; onPostExecute dismisses the dialog on every path.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.WeShopUserInfoView;

public final class ActionTask extends AsyncTask {
	private UserInfo userInfo;
	private Context context;
	private ActionItem item;
	/**
	 * Chooses the outcome: 0 starts the activity, and 1 starts it for a result with request code
	 * 60234. Any other non-negative value builds the intent but starts nothing. A negative value
	 * adds the view to container.
	 */
	private int type;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private String plusParams;
	private LoadingDialog loadingDialog;
	private Intent intent;

	@Override
	protected final Object doInBackground(Object[] params) {
		// The fetched value is also kept in userInfo, which onPostExecute reads instead of result
		// when it builds the intent or view.
		return loadUserInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserInfo info = (UserInfo) result;

		// A null result means the fetch threw, because loadUserInfo catches the exception and
		// returns the field unchanged.
		if (info != null)
			if (info.status.success) {
				if (this.type >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("UserInfo", this.userInfo);
					this.intent.putExtra("PlusParams", this.plusParams);
					this.intent.putExtra("ActionItem", this.item);
					this.intent.putExtra("ZID", this.item.zid);
					this.intent.putExtra("ActionID", this.item.actionId);
					this.intent.putExtra("SourceID", this.item.sourceId);
					this.intent.putExtra("ActionParam", this.item.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					// Without keepHistory the opened screen is not kept in the back stack once the
					// user leaves it.
					if (!this.item.keepHistory)
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// Only type 1 casts context to Activity here; the error paths below cast it
					// too, so those paths need an Activity context.
					if (this.type == 0)
						this.context.startActivity(this.intent);
					else if (this.type == 1)
						((Activity) this.context).startActivityForResult(
								this.intent, 60234);
				} else {
					// The view is bound to the fetched info and added with the layout params given
					// at construction; container and layoutParams are only read on this branch.
					WeShopUserInfoView view = new WeShopUserInfoView(
							this.context);
					view.setLayoutParams(this.layoutParams);
					view.bind((BaseActivity) this.context, this.userInfo,
							this.plusParams);
					this.container.addView(view);
				}
			} else {
				ActionDispatcher.showError((Activity) this.context,
						info.status.message, info.status);
			}
		else
			ActionDispatcher.showError((Activity) this.context, this.context
					.getString(2131165199), null);
		// Reached after the success, failure and null branches alike, so the dialog opened in the
		// constructor is always closed.
		this.loadingDialog.dismiss();
		super.onPostExecute(info);
	}

	public ActionTask(Context context, ActionItem item, String plusParams,
			int type, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.item = item;
		this.type = type;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.plusParams = plusParams;

		this.loadingDialog = LoadingDialog.create(context);
		this.loadingDialog.show();
	}

	/**
	 * Any exception from the fetch is printed and leaves userInfo as it was, which is null on a
	 * new task.
	 */
	private UserInfo loadUserInfo() {
		try {
			this.userInfo = OrderApi.fetchUserInfo(this.context);
		} catch (Exception e) {

			e.printStackTrace();
		}

		return this.userInfo;
	}
}
