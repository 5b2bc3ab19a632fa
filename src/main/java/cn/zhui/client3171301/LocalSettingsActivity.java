/*
 * Builds a preference screen in code for background notification, vibration, the active hour
 * window and the reminder interval. Each entry is made by the checkBox or list helper, which seeds
 * it from the named preferences file, and is then given a listener that reacts to later changes.
 * The interval labels and values are kept in public fields so those listeners can read them.
 */
package cn.zhui.client3171301;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import unnamed.BackgroundNotifyChangeListener;
import unnamed.EndTimeChangeListener;
import unnamed.IntervalPreferenceListener;
import unnamed.StartTimeChangeListener;
import unnamed.VibrateChangeListener;

/**
 * 本地设置：后台提醒、振动、提醒时段和频率
 */
public class LocalSettingsActivity extends PreferenceActivity {
	/**
	 * These arrays run in parallel: intervalValues[i] is the stored value and intervalLabels[i] is
	 * the label shown for it. Both are filled before any listener is attached.
	 */
	public String[] intervalValues;
	public CharSequence[] intervalLabels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intervalValues = getResources().getStringArray(R.array.interval_values);
		intervalLabels = getResources().getStringArray(R.array.interval_labels);
		// Checkbox states and list values start from this file and use the same keys as the
		// preferences below.
		SharedPreferences preferences = getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		setPreferenceScreen(screen);

		CheckBoxPreference notify = checkBox(screen, "bgnotification", R.string.setting_notify, preferences);
		notify.setOnPreferenceChangeListener(new BackgroundNotifyChangeListener(this, notify));
		CheckBoxPreference vibrate = checkBox(screen, "vibrate", R.string.setting_vibrate, preferences);
		vibrate.setOnPreferenceChangeListener(new VibrateChangeListener(this, vibrate));

		// Holds 25 entries, "0" to "24", so the window can end at 24. The same array serves as
		// both labels and values.
		String[] hours = new String[25];
		for (int i = 0; i < hours.length; i++) {
			hours[i] = String.valueOf(i);
		}
		// When nothing is stored, start defaults to "0" and end to "24", giving a whole-day
		// window.
		ListPreference start = list(screen, "starttime", R.string.setting_start, hours, hours, preferences.getString("starttime", "0"));
		// The summary is the stored hour followed by a string resource, e.g. "8" plus that suffix.
		start.setSummary(start.getValue() + getString(2131165205));
		start.setOnPreferenceChangeListener(new StartTimeChangeListener(this, start));
		ListPreference end = list(screen, "endtime", R.string.setting_end, hours, hours, preferences.getString("endtime", "24"));
		end.setSummary(end.getValue() + getString(2131165205));
		end.setOnPreferenceChangeListener(new EndTimeChangeListener(this, end));
		ListPreference interval = list(screen, "interval", R.string.setting_interval, intervalLabels, intervalValues,
				preferences.getString("interval", "15"));
		// getEntry maps the stored value back to its label. If the stored value is not in
		// intervalValues, the summary becomes null.
		interval.setSummary(interval.getEntry());
		interval.setOnPreferenceChangeListener(new IntervalPreferenceListener(this, interval));
	}

	/**
	 * Creates a checkbox bound to key and adds it to the screen. It is then checked from the
	 * stored boolean, false when absent, and given one of two summary strings according to that
	 * state.
	 */
	private CheckBoxPreference checkBox(PreferenceScreen screen, String key, int title, SharedPreferences preferences) {
		CheckBoxPreference preference = new CheckBoxPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		screen.addPreference(preference);
		preference.setChecked(preferences.getBoolean(key, false));
		preference.setSummary(preference.isChecked() ? 2131165338 : 2131165339);
		return preference;
	}

	/**
	 * Creates a list preference whose dialog title equals its title. labels and values must have
	 * the same length and matching order, and value is applied after the preference is on the
	 * screen.
	 */
	private ListPreference list(PreferenceScreen screen, String key, int title, CharSequence[] labels, CharSequence[] values,
			String value) {
		ListPreference preference = new ListPreference(this);
		preference.setKey(key);
		preference.setTitle(title);
		preference.setDialogTitle(title);
		preference.setEntries(labels);
		preference.setEntryValues(values);
		screen.addPreference(preference);
		preference.setValue(value);
		return preference;
	}
}
