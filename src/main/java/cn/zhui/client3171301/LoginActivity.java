/*
 * Stacks two login views vertically in one page: a WeShopLoginView bound to this activity on top
 * and a LoginLayout below.
 */
package cn.zhui.client3171301;

import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import cn.zhui.client3171301.view.WeShopLoginView;
import unnamed.LoginLayout;

/**
 * 登录：手机验证码登录在上，账号密码登录在下
 */
public class LoginActivity extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		WeShopLoginView phoneLogin = new WeShopLoginView(this);
		phoneLogin.bind(this);
		page.addView(phoneLogin);
		page.addView(new LoginLayout(this, this));
		setPage(page);
	}

	/**
	 * A static accessor, so helper classes can post work to the handler this activity created.
	 */
	public static Handler getHandler(LoginActivity activity) {
		return activity.handler;
	}
}
