/*
 * Builds the change-username screen. It inflates a layout resource into itself, finds the username
 * and password fields, and attaches a ChangeUsernameClickListener holding them and this layout to
 * the submit view. Finally it sets the activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.ChangeUsernameActivity;

public final class ChangeUsernameLayout extends RelativeLayout
{
    /**
     * Package-visible so the click listener can reach the activity through this layout.
     */
    final ChangeUsernameActivity activity;

    public ChangeUsernameLayout(ChangeUsernameActivity act, Context context)
    {
        super(context);
        activity = act;
        inflate(context, 2130903057, this);
        EditText usernameEdit = (EditText)findViewById(2131361864);
        EditText passwordEdit = (EditText)findViewById(2131361865);
        ((TextView)findViewById(2131361867)).setOnClickListener(new ChangeUsernameClickListener(this, act, usernameEdit, passwordEdit));
        act.setTitleBar(getResources().getString(2131165349), null);
    }
}
