/*
 * Confirms a logout. It empties the in-memory login string and the saved login, user name and
 * password, clears the TSID and haveSend preferences, sets result 1 and closes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ClearLoginClickListener
	implements DialogInterface.OnClickListener
{
	private AccountDialogClickListener parent;

	ClearLoginClickListener(AccountDialogClickListener parent)
	{
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		ServerUrls.loginStr = "";
		SharedPreferences.Editor editor = this.parent.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		editor.putString("loginstr", "");
		editor.putString("username", "");
		editor.putString("password", "");
		// commit writes synchronously, so the cleared credentials are stored before the activity
		// finishes.
		editor.commit();
		this.parent.owner.activity.setResult(1);
		SharedPreferences sharedPreferences = this.parent.owner.activity.getBaseContext().getSharedPreferences("cn.zhui.client3171301_preferences", Context.MODE_PRIVATE);
		PreferencesEditor preferencesEditor = new PreferencesEditor(sharedPreferences);
		preferencesEditor.put("TSID", "");
		preferencesEditor.put("haveSend", false);
		this.parent.owner.activity.finish();
	}
}
