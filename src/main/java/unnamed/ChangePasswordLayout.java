/*
 * Builds the change-password screen. It inflates a layout resource into itself, finds the old and
 * new password fields, and attaches a ChangePasswordClickListener holding them to the submit view.
 * Finally it sets the activity's title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.ChangePasswordActivity;

public final class ChangePasswordLayout extends RelativeLayout
{
    /**
     * Package-visible so the request runnable can reach the activity's handler, preferences and
     * finish through the layout.
     */
    final ChangePasswordActivity activity;

    public ChangePasswordLayout(ChangePasswordActivity act, Context context)
    {
        super(context);
        activity = act;
        inflate(context, 2130903063, this);
        EditText oldPasswordEdit = (EditText)findViewById(2131361880);
        EditText newPasswordEdit = (EditText)findViewById(2131361881);
        ((TextView)findViewById(2131361882)).setOnClickListener(new ChangePasswordClickListener(this, act, oldPasswordEdit, newPasswordEdit));
        act.setTitleBar(getResources().getString(2131165350), null);
    }
}
