/*
 * Shows the activity's progress dialog, then runs ArgueSubmitTask on a new thread so the network
 * request stays off the UI thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.WeShopArgueActivity;

public final class ArgueSubmitClickListener implements View.OnClickListener
{
	final WeShopArgueActivity activity;

	public ArgueSubmitClickListener(WeShopArgueActivity a)
	{
		this.activity = a;
	}

	public final void onClick(View view)
	{
		WeShopArgueActivity.getProgressDialog(this.activity).show();
		new Thread(new ArgueSubmitTask(this)).start();
	}
}
