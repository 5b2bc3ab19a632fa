/*
 * Handles a change to the start-time list preference. It shows the chosen value followed by a
 * suffix from a string resource as the summary. It saves the raw value under starttime in the
 * shared settings file, and returning true lets the list keep the selection.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.zhui.client3171301.LocalSettingsActivity;

public final class StartTimeChangeListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private ListPreference preference;

	public StartTimeChangeListener(LocalSettingsActivity act,
			ListPreference pref) {
		activity = act;
		preference = pref;
	}

	@Override
	public boolean onPreferenceChange(Preference changed, Object newValue) {
		// newValue is the selected entry value, cast to String; the suffix goes only into the
		// summary, not into the stored value.
		preference.setSummary((String) newValue + activity.getString(2131165205));
		SharedPreferences.Editor editor = activity.getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE).edit();
		editor.putString("starttime", (String) newValue);
		editor.commit();
		return true;
	}

}
