package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3171301.LoginActivity;

final class LoginClickListener implements DialogInterface.OnClickListener
{
	private AccountDialogClickListener parent;

	LoginClickListener(AccountDialogClickListener parent)
	{
		this.parent = parent;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent();
		intent.setClass(this.parent.owner.activity, LoginActivity.class);
		// Passes isExtends as true. This screen finishes so that Back does not return to it.
		intent.putExtra("isExtends", true);
		this.parent.owner.activity.startActivity(intent);
		this.parent.owner.activity.finish();
	}
}
