/*
 * Holds process-wide state in static fields and tracks live activities through lifecycle callbacks
 * registered in onCreate. Created activities are added to a list and removed when destroyed, the
 * resumed one becomes currentActivity, and finishAll finishes every tracked one. Login state is
 * restored from the "login" preferences at startup.
 */
package cn.zhui.client3171301;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import unnamed.JustLaunchedResetTask;

/**
 * 应用对象：保存全局状态，跟踪打开的 Activity
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
	public static MyApplication instance;
	public static Activity currentActivity;
	public static int cartCount;
	public static boolean loggedIn;
	public static String currentUser;
	public static boolean reviewsDisabled;
	public static String firstUrl = "";
	public static String secondUrl = "";
	public boolean permissionGranted = true;
	/**
	 * Set true in onCreate. setJustLaunched is the only way to change it afterwards.
	 */
	private boolean justLaunched;
	private final ArrayList<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		registerActivityLifecycleCallbacks(this);
		justLaunched = true;
		// Schedules JustLaunchedResetTask 3000 ms after start on a handler created here.
		new Handler().postDelayed(new JustLaunchedResetTask(this), 3000);
		new com.baidu.mapapi.BMapManager(this).init(null, new unnamed.GeneralErrorListener());
		unnamed.ServerUrls.loginStr = getSharedPreferences("login", 0).getString("loginstr", "");
		// Logged in means only that the stored login string is non-empty.
		loggedIn = unnamed.ServerUrls.loginStr.length() > 0;
	}

	public static void setJustLaunched(MyApplication app, boolean justLaunched) {
		app.justLaunched = justLaunched;
	}

	/**
	 * 关闭所有 Activity
	 */
	public void finishAll() {
		// Iterates over a copy so the tracked list can change while activities finish.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	public void onActivityResumed(Activity activity) {
		currentActivity = activity;
	}

	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	public void onActivityStarted(Activity activity) {
	}

	public void onActivityPaused(Activity activity) {
	}

	public void onActivityStopped(Activity activity) {
	}

	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
