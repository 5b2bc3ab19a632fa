/*
 * Each put opens its own editor and commits synchronously, so several puts mean several writes;
 * commit's boolean result is ignored.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * 写入并立即提交偏好设置
 */
public final class PreferencesEditor {
	private final SharedPreferences preferences;

	public PreferencesEditor(SharedPreferences preferences) {
		this.preferences = preferences;
	}

	public void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void put(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
