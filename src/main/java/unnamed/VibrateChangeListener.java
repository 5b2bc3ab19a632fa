/*
 * Handles the vibrate checkbox. It switches the summary between two string resources to match the
 * new state and stores the state under vibrate in the shared settings file. Returning true lets
 * the checkbox keep its new value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3171301.LocalSettingsActivity;

public final class VibrateChangeListener implements Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public VibrateChangeListener(LocalSettingsActivity act,
			CheckBoxPreference pref) {
		activity = act;
		preference = pref;
	}

	@Override
	public boolean onPreferenceChange(Preference changed, Object newValue) {
		// newValue arrives as a boxed Boolean, and unboxing throws if it is null.
		preference.setSummary((Boolean) newValue ? activity
				.getString(2131165338) : activity
				.getString(2131165339));
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"cn.zhui.client3171301_preferences", Context.MODE_PRIVATE)
				.edit();
		editor.putBoolean("vibrate", (Boolean) newValue);
		editor.commit();
		return true;
	}

}
