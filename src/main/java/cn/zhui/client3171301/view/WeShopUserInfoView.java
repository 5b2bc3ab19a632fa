/*
 * Builds a vertical user panel when bound: the user's name, a horizontal level progress bar, and
 * six buttons for order filters, a send request and an options list. Each button's listener holds
 * this view. Listeners and tasks reach back into the view only through the static accessors at the
 * bottom, so bind must run before any of them. While the panel is bound, the hosting activity's
 * result callback is replaced, so a particular result can rerun the activity's own action and
 * close it.
 */
package cn.zhui.client3171301.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionItem;
import unnamed.ActionTask;
import unnamed.FilterType3ClickListener;
import unnamed.FilterType4ClickListener;
import unnamed.FilterType5ClickListener;
import unnamed.FilterType8ClickListener;
import unnamed.OptionListClickListener;
import unnamed.ProgressTask;
import unnamed.SendRequestClickListener;
import unnamed.UserInfo;

/**
 * 用户信息：等级进度、订单筛选、选项
 */
public class WeShopUserInfoView extends LinearLayout {
	private BaseActivity activity;
	private UserInfo userInfo;
	private int actionType;
	private ProgressBar levelBar;

	public WeShopUserInfoView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	/**
	 * Every call appends a fresh name, bar and button set, so calling it twice on one view
	 * duplicates the children. plusParams is captured by the result callback and passed on to the
	 * rerun.
	 */
	public void bind(BaseActivity activity, UserInfo userInfo, String plusParams) {
		this.activity = activity;
		this.userInfo = userInfo;
		TextView name = new TextView(activity);
		name.setText(userInfo.name);
		addView(name);
		levelBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		addView(levelBar);
		addButton(R.string.filter_send, new FilterType3ClickListener(this));
		addButton(R.string.filter_closed, new FilterType4ClickListener(this));
		addButton(R.string.filter_booked, new FilterType5ClickListener(this));
		addButton(R.string.filter_complete, new FilterType8ClickListener(this));
		addButton(R.string.send_request, new SendRequestClickListener(this));
		addButton(R.string.options, new OptionListClickListener(this));
		// Only result code 10099 with the isFromUserInfo extra set to true triggers the rerun. The
		// rerun is an ActionTask for the ActionItem stored in the activity's own launch intent,
		// after which the activity finishes.
		activity.resultCallback = (requestCode, resultCode, data) -> {
			if (resultCode == 10099 && data.getBooleanExtra("isFromUserInfo", false)) {
				new ActionTask(activity, (ActionItem) activity.getIntent().getSerializableExtra("ActionItem"), plusParams, 0, null, null, null).execute();
				activity.finish();
			}
		};
		// The task starts only for a positive level and receives the level and 5; a level of 0 or
		// below leaves the bar at its initial progress.
		if (userInfo.level > 0) {
			new ProgressTask(this).execute(userInfo.level, 5);
		}
	}

	/**
	 * Uses the bound activity as the button's context, so it only works after bind has set that
	 * field.
	 */
	private void addButton(int text, OnClickListener listener) {
		Button button = new Button(activity);
		button.setText(text);
		button.setOnClickListener(listener);
		addView(button);
	}

	public static BaseActivity getActivity(WeShopUserInfoView v) {
		return v.activity;
	}

	public static void setActionType(WeShopUserInfoView v, int actionType) {
		v.actionType = actionType;
	}

	/**
	 * Adds delta to the bar's current progress rather than replacing it; levelBar stays null until
	 * bind runs.
	 */
	public static void setProgress(WeShopUserInfoView v, int delta) {
		v.levelBar.incrementProgressBy(delta);
	}

	public static String getHideAccount(WeShopUserInfoView v) {
		return v.userInfo.hideAccount;
	}
}
