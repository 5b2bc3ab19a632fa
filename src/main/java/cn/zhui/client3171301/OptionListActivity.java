/*
 * The options screen, whose page comes from OptionListLayout, while loadOptions fills its list
 * from a string array. Two intent flags are kept in public fields, fromUserInfo and hideAccount;
 * the latter removes one row.
 */
package cn.zhui.client3171301;

import java.util.ArrayList;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import unnamed.LoadingDialog;
import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListLayout;

/**
 * 选项：本地设置、账号管理、检查更新、注销等
 */
public class OptionListActivity extends BaseActivity {
	public Handler handler = new Handler();
	public boolean fromUserInfo;
	public boolean hideAccount;
	public ListView listView;
	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		hideAccount = getIntent().getBooleanExtra("HideAccount", false);
		loadingDialog = LoadingDialog.create(this);
		setActivityTitle(getString(R.string.options));
		setPage(new OptionListLayout(this, this));
	}

	public static Dialog getLoadingDialog(OptionListActivity activity) {
		return activity.loadingDialog;
	}

	/** 列出选项；隐藏账号时去掉账号管理一行 */
	public static void loadOptions(OptionListActivity activity) {
		String[] names = activity.getResources().getStringArray(R.array.option_names);
		ArrayList items = new ArrayList();
		for (int i = 0; i < names.length; i++) {
			// Index 1 is skipped only when hideAccount is set, e.g. five names give ids 1,2,3,4,5
			// normally and 1,3,4,5 when hidden.
			if (i != 1 || !activity.hideAccount) {
				// Each id is the array index plus one, so it stays tied to the name's position
				// even when a row is skipped.
				items.add(new OptionItem(activity, names[i], i + 1));
			}
		}
		// listView is not set in this class, so it must be assigned before this runs.
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}
}
