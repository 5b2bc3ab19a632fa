/*
 * Reacts to the background-notification checkbox by starting or stopping a background service and
 * saving the choice. A string resource picks the service: one value selects CheckNewService and
 * another selects TuisongService. With any other value neither service is touched, but the summary
 * text and the stored flag are still updated. The preferences file is the same one the start-time,
 * end-time and vibrate listeners write to.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

import cn.zhui.client3171301.CheckNewService;
import cn.zhui.client3171301.LocalSettingsActivity;
import cn.zhui.push.TuisongService;

public final class BackgroundNotifyChangeListener implements
		Preference.OnPreferenceChangeListener {
	private LocalSettingsActivity activity;
	private CheckBoxPreference preference;

	public BackgroundNotifyChangeListener(LocalSettingsActivity act,
			CheckBoxPreference pref) {
		activity = act;
		preference = pref;
	}

	@Override
	public boolean onPreferenceChange(Preference changed, Object newValue) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(
				"cn.zhui.client3171301_preferences", Context.MODE_PRIVATE)
				.edit();
		// newValue is the checkbox's new state boxed as a Boolean, so unboxing throws if it is
		// null.
		if ((Boolean) newValue) {
			// The two checks are independent ifs rather than else-if, but the same resource string
			// cannot equal both values.
			if((activity.getString(2131165725)).equals("http"))
				activity.startService(new Intent(activity,
						CheckNewService.class));
			if((activity.getString(2131165725)).equals("socket"))
				activity.startService(new Intent(activity,
						TuisongService.class));
			preference.setSummary(activity
					.getString(2131165338));
			// The flag is stored under bgnotification in both branches, and commit writes it
			// before the method returns.
			editor.putBoolean("bgnotification", true);
			editor.commit();
		} else {
			if((activity.getString(2131165725)).equals("http"))
				activity.stopService(new Intent(activity, CheckNewService.class));
			if((activity.getString(2131165725)).equals("socket"))
				activity.stopService(new Intent(activity, TuisongService.class));
			preference.setSummary(activity
					.getString(2131165339));
			editor.putBoolean("bgnotification", false);
			editor.commit();
		}
		// Returning true lets the checkbox keep and show its new state.
		return true;
	}

}
