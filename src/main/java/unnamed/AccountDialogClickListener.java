/*
 * Click handler that opens an account dialog over the owner's activity. With a non-empty account
 * name it asks the user to confirm clearing the login; otherwise it offers login, register or
 * cancel. Each button handler receives this listener so it can reach the owner's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.zhui.client3171301.UserInfoActivity;

final class AccountDialogClickListener implements View.OnClickListener
{
	final UserInfoView owner;
	private String accountName;

	AccountDialogClickListener(UserInfoView owner, UserInfoActivity activity, String accountName)
	{
		super();
        this.owner = owner;

		this.accountName = accountName;
	}

	public final void onClick(View view)
	{
		// accountName must be non-null. An empty string selects the login and register dialog in
		// the else branch.
		if (!this.accountName.equals(""))
			new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165378).setPositiveButton(2131165221, new ClearLoginClickListener(this)).setNegativeButton(2131165222, new LogoutCancelClickListener(this)).show();
		else
			new AlertDialog.Builder(this.owner.activity).setIcon(2130837672).setTitle(2131165224).setMessage(this.owner.activity.getString(2131165727)).setPositiveButton(2131165228, new LoginClickListener(this)).setNeutralButton(2131165267, new RegisterClickListener(this)).setNegativeButton(2131165268, new LoginPromptCancelClickListener(this)).show();
	}
}
