/*
 * Username-change screen that uses BaseActivity's frame to hold a ChangeUsernameLayout. It also
 * keeps a public Handler bound to the main thread's looper.
 */
package cn.zhui.client3171301;

import android.os.Bundle;
import android.os.Handler;

import unnamed.ChangeUsernameLayout;

/**
 * 修改用户名
 */
public class ChangeUsernameActivity extends BaseActivity {
	public Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPage(new ChangeUsernameLayout(this, this));
	}
}
