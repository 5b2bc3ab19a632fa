/*
 * Shows the current account page; all of its content comes from UserInfoView.
 */
package cn.zhui.client3171301;

import android.os.Bundle;

import unnamed.UserInfoView;

/**
 * 当前账号：已登录时可注销，未登录时可登录或注册
 */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPage(new UserInfoView(this));
	}
}
