/*
 * Changes the password off the UI thread. It builds a GET URL from ServerUrls with the old and new
 * passwords, sends it and parses the reply into ChangePasswordResponse. The server's message is
 * then posted to the activity's handler. On success the stored password is blanked and the
 * activity is finished. An exception at any step posts an error runnable instead.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zhui.client3171301.ChangePasswordActivity;

import java.net.URLEncoder;

final class ChangePasswordRunnable
    implements Runnable
{
    final ChangePasswordClickListener listener;

    ChangePasswordRunnable(ChangePasswordClickListener l)
    {
        listener = l;
    }

    public final void run()
    {
        try
        {
            String oldPassword = listener.oldPasswordField.getText().toString();
            String newPassword = listener.newPasswordField.getText().toString();
            ChangePasswordActivity activity = listener.layout.activity;
            // Both passwords are URL-encoded, so characters like & or spaces cannot split the
            // query. The common parameters from ServerUrls go last.
            String url = (new StringBuilder(String.valueOf(ServerUrls.getBaseUrl(activity, "")))).append("/passport/UserPswEdit.").append(ServerUrls.extension).append("?OldPassWord=").append(URLEncoder.encode(oldPassword)).append("&NewPassWord=").append(URLEncoder.encode(newPassword)).append(ServerUrls.getCommonParams(activity)).toString();
            ChangePasswordResponse response = new ChangePasswordResponse(HttpClient.request(activity, url, 0, false, true));
            String message = response.result.message;
            // The message is posted before success is checked, so the user sees it whether the
            // change worked or failed.
            ChangePasswordActivity.getHandler(activity).post(new ChangePasswordResultRunnable(this, message));
            if (response.result.success)
            {
                // Only the password entry in the login preferences is blanked; the login string
                // and username stay.
                SharedPreferences prefs = activity.getSharedPreferences("login", Context.MODE_PRIVATE);
                android.content.SharedPreferences.Editor editor = prefs.edit();
                editor.putString("password", "");
                editor.commit();
                activity.finish();
            }
        }
        catch (Exception e)
        {
            // The activity is reached through the listener again because the local variable from
            // the try block is out of scope here.
            ChangePasswordActivity.getHandler(listener.layout.activity).post(new ChangePasswordErrorRunnable(this, e));
        }
    }
}
