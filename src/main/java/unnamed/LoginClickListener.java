/*
 * Serves two roles, one per constructor. As the login button's handler it trims the username and
 * password and starts LoginRunnable on a new thread. As a dialog button handler built from an
 * AccountDialogClickListener, it opens LoginActivity and finishes the current screen. Each role
 * fills only its own fields, so the other role's fields are null and must not be used.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3171301.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener, DialogInterface.OnClickListener
{
    final LoginLayout layout;
    private EditText usernameField;
    private EditText passwordField;
	/**
	 * Set only by the dialog constructor; the view-click path never reads it.
	 */
	private AccountDialogClickListener parent;

    LoginClickListener(LoginLayout layoutRef, LoginActivity activity, EditText usernameEdit, EditText passwordEdit)
    {
        layout = layoutRef;
        usernameField = usernameEdit;
        passwordField = passwordEdit;
    }

	LoginClickListener(AccountDialogClickListener parent)
	{
		this.layout = null;
		this.parent = parent;
	}

    public final void onClick(View view)
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        // Both values must be non-empty after trimming, or the click does nothing and shows
        // nothing. For example, a password of only spaces trims to an empty string and no request
        // starts.
        if (username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new LoginRunnable(this, username, password))).start();
    }

	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent();
		intent.setClass(this.parent.owner.activity, LoginActivity.class);
		// Passes isExtends as true. This screen finishes so that Back does not return to it.
		intent.putExtra("isExtends", true);
		this.parent.owner.activity.startActivity(intent);
		this.parent.owner.activity.finish();
	}
}
