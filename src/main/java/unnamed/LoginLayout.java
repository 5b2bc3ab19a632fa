/*
 * Builds the login screen. It inflates a layout resource into itself, finds the username and
 * password fields, and attaches a LoginClickListener holding them and this layout to the submit
 * view. Finally it sets the activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.LoginActivity;

public final class LoginLayout extends RelativeLayout
{
    /**
     * Package-visible so LoginRunnable can reach the activity's handler, setResult and finish
     * through the listener's layout.
     */
    final LoginActivity activity;

    public LoginLayout(LoginActivity act, Context context)
    {
        super(context);
        activity = act;
        inflate(context, 2130903105, this);
        EditText usernameEdit = (EditText)findViewById(2131361929);
        EditText passwordEdit = (EditText)findViewById(2131362063);
        ((TextView)findViewById(2131362064)).setOnClickListener(new LoginClickListener(this, act, usernameEdit, passwordEdit));
        act.setTitleBar(getResources().getString(2131165356), null);
    }
}
