/*
 * Opens the payment screen for an order. It pulls the TID and toUID numbers out of the action's
 * parameter string and starts WeShopPayActivity for a result with them and the action's pay type
 * list. The loading dialog shown in the constructor is dismissed in onPostExecute.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.WeShopPayActivity;

public final class PayTask extends AsyncTask {

	private Context context;
	private ActionItem actionItem;
	private LoadingDialog loadingDialog;

	public PayTask(Context context, ActionItem actionItem) {
		this.context = context;
		this.actionItem = actionItem;
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		long tid = 0;
		long toUid = 0;
		// the TID and toUID entries of the "&"-separated parameters are used
		String[] tidAr = actionItem.actionParam.split("&");
		String[] tmpAr = null;
		for (int i = 0; i < tidAr.length; i++) {
			// Entries match by substring, so for "TID=12&toUID=34" tid becomes 12 and toUid 34. A
			// missing entry leaves 0, and a non-numeric value throws NumberFormatException.
			if (tidAr[i].indexOf("TID") >= 0) {
				tmpAr = tidAr[i].split("=");
				tid = Long.parseLong(tmpAr[1]);
			} else if (tidAr[i].indexOf("toUID") >= 0) {
				tmpAr = tidAr[i].split("=");
				toUid = Long.parseLong(tmpAr[1]);
			}
		}
		Intent intent = new Intent(context, WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUid);
		intent.putExtra("PayTypeList", actionItem.payTypeList);
		intent.putExtra("ResultCode", 60235);
		((BaseActivity)context).startActivityForResult(intent, 60234);
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Void voids = (Void) result;
		loadingDialog.dismiss();
		super.onPostExecute(voids);
	}

}
