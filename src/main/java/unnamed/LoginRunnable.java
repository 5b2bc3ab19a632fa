package unnamed;

import android.content.SharedPreferences;

import cn.zhui.client3171301.LoginActivity;

import java.net.URLEncoder;

final class LoginRunnable
    implements Runnable
{
    final LoginClickListener listener;
    private String username;
    private String password;

    LoginRunnable(LoginClickListener l, String user, String pass)
    {
        listener = l;
        username = user;
        password = pass;
    }

    public final void run()
    {
        try
        {
            LoginActivity activity = listener.layout.activity;
            String username = this.username;
            String password = this.password;
            String url = (new StringBuilder(String.valueOf(ServerUrls.getBaseUrl(activity, "")))).append("/passport/UserLogin.").append(ServerUrls.extension).append("?u=").append(URLEncoder.encode(username)).append("&p=").append(URLEncoder.encode(password)).append(ServerUrls.getUrlParams(activity)).toString();
            LoginResponse response = new LoginResponse(HttpClient.fetch(activity, url, 0, false, true));

            if (response.result.success)
            {
                ServerUrls.loginStr = response.loginStr;
                SharedPreferences prefs = listener.layout.activity.getSharedPreferences("login", 0);
                android.content.SharedPreferences.Editor editor = prefs.edit();
                editor.putString("loginstr", response.loginStr);	//向SharedPreferences添加loginstr
                editor.putString("username", username);			//向SharedPreferences添加username
                editor.putString("password", "");
                editor.commit();
                listener.layout.activity.setResult(-1);
                listener.layout.activity.finish();
            } else
            {
                LoginActivity.getHandler(listener.layout.activity).post(new LoginFailureRunnable(this, response));
            }
        }
        catch (Exception e)
        {
            LoginActivity.getHandler(listener.layout.activity).post(new LoginErrorRunnable(this, e));
        }
    }
}
