/*
 * Preference-change handler for the notification interval. It shows the label that matches the
 * chosen value as the summary, saves the value under "interval" in the app's private preferences,
 * and restarts CheckNewService when the configured push type is "http".
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3171301.CheckNewService;
import cn.zhui.client3171301.LocalSettingsActivity;
import cn.zhui.client3171301.R;

/**
 * 通知频率设置监听
 */
public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {

	private LocalSettingsActivity settingsActivity;

	private ListPreference intervalPreference;

	public IntervalPreferenceListener(LocalSettingsActivity activity, ListPreference preference) {
		settingsActivity = activity;
		intervalPreference = preference;
	}

	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// 设置摘要
		int index = 0;
		// The scan stops at the first match among the first three values. If none of them match,
		// it ends with index 3, and that label is used.
		while (index < 3 && !settingsActivity.intervalValues[index].equals(newValue))
			index++;
		intervalPreference.setSummary(settingsActivity.intervalLabels[index]);

		// 保存设置
		SharedPreferences mySharedPreferences = settingsActivity.getSharedPreferences(
				"cn.zhui.client3171301_preferences", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		editor.putString("interval", (String) newValue);
		// commit() writes synchronously, so the new interval is stored before the service is
		// restarted below.
		editor.commit();

		// 重启HTTP推送服务
		if (settingsActivity.getString(R.string.pushType).equals("http")) {
			// Stopping and then starting the service creates it again after the new interval has
			// been saved.
			settingsActivity.stopService(new Intent(settingsActivity, CheckNewService.class));
			settingsActivity.startService(new Intent(settingsActivity, CheckNewService.class));
		}
		// Returning true lets the preference accept the new value.
		return true;
	}

}
