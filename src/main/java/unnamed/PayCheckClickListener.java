/*
 * Dialog button handler that starts PayCheckTask on a new thread. It passes the dialog and the
 * result code given at construction so the task can dismiss the dialog and forward the code.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.WeShopPayActivity;

public final class PayCheckClickListener
	implements DialogInterface.OnClickListener
{
	final WeShopPayActivity activity;
	final int resultCode;

	public PayCheckClickListener(WeShopPayActivity a, int resultcode)
	{
		this.activity = a;
		this.resultCode = resultcode;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
