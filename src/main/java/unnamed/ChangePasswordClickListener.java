/*
 * Click handler for the change-password submit view. It holds the layout and the old and new
 * password fields. Each click starts a new thread running ChangePasswordRunnable, which reads
 * those fields and reaches the activity through the layout.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3171301.ChangePasswordActivity;

final class ChangePasswordClickListener implements android.view.View.OnClickListener
{
    final EditText newPasswordField;
    final EditText oldPasswordField;
    final ChangePasswordLayout layout;

    ChangePasswordClickListener(ChangePasswordLayout layoutRef, ChangePasswordActivity activity, EditText oldField, EditText newField)
    {
        layout = layoutRef;
        oldPasswordField = oldField;
        newPasswordField = newField;
    }

    public final void onClick(View view)
    {
        (new Thread(new ChangePasswordRunnable(this))).start();
    }
}
