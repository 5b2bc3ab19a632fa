/*
 * Shows a person's home page: the name, the favourite count and a promotion line, with a button to
 * add a favourite. setup stores the activity and the result, posts the refresh task, then posts
 * the hide task when the result is already favourited; both run in post order on the handler's
 * thread. A button tap runs the favourite request on a new thread. The static accessors expose the
 * views, the handler and the result to code outside the view.
 */
package cn.zhui.client3171301.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionItem;
import unnamed.HomePageResult;
import unnamed.PersonalCenterFavoriteTask;
import unnamed.PersonalCenterHideTask;
import unnamed.PersonalCenterRefreshTask;

/**
 * 个人主页：主人名字、收藏人数，可收藏
 */
public class WeShopPersonalCenterView extends LinearLayout implements View.OnClickListener {
	private BaseActivity activity;
	private HomePageResult result;
	private TextView nameView;
	private TextView countView;
	private TextView promotionView;
	private Button favoriteButton;
	private Handler handler = new Handler();

	public WeShopPersonalCenterView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		nameView = new TextView(context);
		addView(nameView);
		countView = new TextView(context);
		addView(countView);
		promotionView = new TextView(context);
		addView(promotionView);
		favoriteButton = new Button(context);
		favoriteButton.setText(R.string.personal_center_favorite);
		favoriteButton.setOnClickListener(this);
		addView(favoriteButton);
	}

	public void setup(BaseActivity activity, ActionItem item, HomePageResult result) {
		this.activity = activity;
		this.result = result;
		handler.post(new PersonalCenterRefreshTask(this));
		// Posted after the refresh task on the same looper, so it runs after it.
		if (result.favorited) {
			handler.post(new PersonalCenterHideTask(this));
		}
	}

	/** 收藏：在后台请求服务器 */
	public void onClick(View v) {
		// Each tap starts its own thread; nothing here stops a second request while one is
		// running.
		new Thread(new PersonalCenterFavoriteTask(this)).start();
	}

	public static BaseActivity getActivity(WeShopPersonalCenterView v) {
		return v.activity;
	}

	public static HomePageResult getResult(WeShopPersonalCenterView v) {
		return v.result;
	}

	public static TextView getCountView(WeShopPersonalCenterView v) {
		return v.countView;
	}

	public static TextView getPromotionView(WeShopPersonalCenterView v) {
		return v.promotionView;
	}

	public static Handler getHandler(WeShopPersonalCenterView v) {
		return v.handler;
	}

	public static View getFavoriteButton(WeShopPersonalCenterView v) {
		return v.favoriteButton;
	}

	/** 按数据刷新名字和收藏人数 */
	public static void showInfo(WeShopPersonalCenterView v) {
		// Needs setup first, since it reads result and activity; it writes to views, so it belongs
		// on the UI thread.
		v.nameView.setText(v.result.info.name);
		// The name also becomes the activity's title.
		v.activity.setActivityTitle(v.result.info.name);
		v.countView.setText(v.activity.getString(R.string.personal_center_favorite_prompt) + " " + v.result.favoriteCount);
	}
}
