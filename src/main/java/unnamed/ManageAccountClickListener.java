/*
 * Dialog click handler that opens ManageAccountActivity from the option adapter's activity,
 * passing isExtends set to true.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3171301.ManageAccountActivity;

/**
 * 打开账号管理页
 */
final class ManageAccountClickListener implements DialogInterface.OnClickListener {

	private ManageAccountOptionClickListener parent;

	ManageAccountClickListener(ManageAccountOptionClickListener option) {
		parent = option;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		Intent intent = new Intent(parent.adapter.activity, ManageAccountActivity.class);
		intent.putExtra("isExtends", true);
		parent.adapter.activity.startActivity(intent);
	}

}
