/*
 * Hands the whole page to ManageAccountLayout. The public accountList field is never assigned in
 * this class.
 */
package cn.zhui.client3171301;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * 账号管理：修改用户名、修改密码、登录、用户信息
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView accountList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPage(new ManageAccountLayout(this, this));
	}
}
