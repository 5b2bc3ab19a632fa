/*
 * Background poller. onStartCommand restarts check on the main-thread handler. check tests the
 * current hour against the stored window, starts fetch on a new thread when inside it, and
 * reschedules itself by the stored interval. fetch asks the server for items newer than NewLastID
 * and opens one AlarmAlert per item.
 */
package cn.zhui.client3171301;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.HttpClient;
import unnamed.LoadResult;
import unnamed.OrderApi;
import unnamed.ServerUrls;
import unnamed.ZhuiInfo;

import java.util.Calendar;

/**
 * 后台检查新内容：按设置的频率，在开始与结束时间之间向服务器询问，有新内容时弹出提醒
 */
public class CheckNewService extends Service {
	private Handler handler = new Handler();
	private Runnable check = new Runnable() {
		@Override
		public void run() {
			SharedPreferences preferences = getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE);
			if (inWindow(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), preferences.getString("starttime", "0"),
					preferences.getString("endtime", "24"))) {
				new Thread(fetch).start();
			}
			// Rescheduling happens whether or not a fetch ran, so the loop keeps running outside
			// the window; the defaults are a 15-minute interval and a window from 0 to 24.
			handler.postDelayed(this, intervalMillis(preferences.getString("interval", "15")));
		}
	};
	private Runnable fetch = new Runnable() {
		@Override
		public void run() {
			SharedPreferences preferences = getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE);
			try {
				JSONObject json = HttpClient.request(CheckNewService.this, ServerUrls.getBaseUrl(CheckNewService.this, "")
						+ "/zhui/CheckNew." + ServerUrls.extension + "?LastID=" + preferences.getLong("NewLastID", 0)
						+ ServerUrls.getCommonParams(CheckNewService.this), 0, false, false);
				JSONArray items = json.optJSONArray("items");
				// A failed status or a missing items array ends this round without changing
				// NewLastID.
				if (!new LoadResult(json.getString("StatusInfo")).success || items == null) {
					return;
				}
				for (int i = 0; i < items.length(); i++) {
					ZhuiInfo info = new ZhuiInfo(items.getJSONObject(i));
					// The id is committed before each alert opens, so the next poll asks only for
					// items after the last one shown.
					preferences.edit().putLong("NewLastID", info.newLastId).commit();
					startActivity(new Intent(CheckNewService.this, AlarmAlert.class).putExtra("ZhuiInfo", info)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				}
			} catch (Exception e) {
				OrderApi.logError("CheckNewService", "check", e);
			}
		}
	};

	/**
	 * 开始时间不大于结束时间时取 [开始, 结束)，否则跨过午夜
	 */
	static boolean inWindow(int hour, String start, String end) {
		int from = Integer.parseInt(start);
		int to = Integer.parseInt(end);
		// Example: with start 22 and end 6 the window wraps past midnight, so hours 23 and 5 pass
		// and hour 12 fails; start 0 with end 24 accepts every hour.
		return from <= to ? hour >= from && hour < to : hour >= from || hour < to;
	}

	/**
	 * 频率以分钟计
	 */
	static long intervalMillis(String interval) {
		// Example: "15" gives 900000 ms.
		return Long.parseLong(interval) * 60000L;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Removing pending runs first keeps repeated start commands from creating two loops.
		handler.removeCallbacks(check);
		handler.post(check);
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(check);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
