/*
 * Background check of whether the order was paid. It queries the pay-check endpoint with TID and
 * TIDs, then posts PaySuccessTask to the activity's handler when the status succeeds and paid is
 * set, and PayCheckFailedTask otherwise. Follow-up work is posted through that handler rather than
 * run on this thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.WeShopPayActivity;

final class PayCheckTask
	implements Runnable
{
	final DialogInterface dialog;
	final PayCheckClickListener parent;

	PayCheckTask(PayCheckClickListener parent, DialogInterface dialog)
	{
		this.parent = parent;
		this.dialog = dialog;
	}

	public final void run()
	{
		try
		{
			WeShopPayActivity activity = this.parent.activity;
            long tidstring = WeShopPayActivity.getTid(this.parent.activity);
            String tidsstring = WeShopPayActivity.getTids(this.parent.activity);
			String str = ServerUrls.getBaseUrl(activity, "") + "/weshop/order/WsOrderPayCheck." + ServerUrls.extension + "?TID=" + tidstring + "&TIDs=" + tidsstring + ServerUrls.getCommonParams(activity);
			PayCheckResponse res = new PayCheckResponse(HttpClient.request(activity, str, 0, true, false));
			// Both flags must hold, so a successful status with paid false still counts as a
			// failed check.
			if ((res.status.success) && (res.paid))
				WeShopPayActivity.getHandler(this.parent.activity).post(new PaySuccessTask(this));
			else
				WeShopPayActivity.getHandler(this.parent.activity).post(new PayCheckFailedTask(this));
		}
		catch (Exception exception)
		{
			exception.printStackTrace();
			// A network or parse error is reported the same way as an unpaid order.
			WeShopPayActivity.getHandler(this.parent.activity).post(new PayCheckFailedTask(this));
		}
	}
}
