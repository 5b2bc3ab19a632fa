package unnamed;

import android.view.View;
import android.widget.EditText;

import cn.zhui.client3171301.LoginActivity;

final class LoginClickListener implements android.view.View.OnClickListener
{
    final LoginLayout layout;
    private EditText usernameField;
    private EditText passwordField;

    LoginClickListener(LoginLayout layoutRef, LoginActivity activity, EditText usernameEdit, EditText passwordEdit)
    {
        layout = layoutRef;
        usernameField = usernameEdit;
        passwordField = passwordEdit;
    }

    public final void onClick(View view)
    {
        String username = usernameField.getText().toString().trim();
        String password = passwordField.getText().toString().trim();
        if (username != null && password != null && !username.equals("") && !password.equals(""))
            (new Thread(new LoginRunnable(this, username, password))).start();
    }
}
