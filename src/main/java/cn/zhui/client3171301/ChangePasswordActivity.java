/*
 * Password-change screen that uses BaseActivity's frame to hold a ChangePasswordLayout. It keeps a
 * main-thread Handler, which the static getter exposes because the field is private.
 */
package cn.zhui.client3171301;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangePasswordLayout;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPage(new ChangePasswordLayout(this, this));
	}

	public static Handler getHandler(ChangePasswordActivity activity) {
		return activity.handler;
	}
}
