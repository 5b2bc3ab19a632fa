/*
 * Loads the first page of coupons, with a page size argument of 20, for the action's parameter
 * while a loading dialog is shown. A non-negative mode opens BaseActivity with the list and the
 * action's fields as extras. A negative mode builds an MListView inside the given container
 * instead. The dialog is shown in the constructor, so the task is built on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.R;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.MListView;

public final class CouponListTask extends AsyncTask {
	
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private CouponListInfo couponList;
	private InnerItem innerItem;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public CouponListTask(Context context, ActionItem actionItem,
			int mode, InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCoupons();
	}

	@Override
	protected final void onPostExecute(Object result) {
		CouponListInfo listInfo = (CouponListInfo) result;
		// The couponList field is the same object that loadCoupons returned as result; it stays
		// null if loadListPage threw.
		if (couponList != null) {
			if (couponList.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("useCouponList", couponList);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the opened screen is flagged FLAG_ACTIVITY_NO_HISTORY,
					// so it leaves no back-stack entry once the user moves away.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 0 starts the screen plainly and mode 1 starts it for a result with
					// request code 60234. Any other non-negative mode builds the intent but opens
					// nothing.
					if(mode ==0){
					context.startActivity(intent);
					}else if(mode ==1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					// The in-place list takes the caller's layout params and needs context to be a
					// BaseActivity.
					MListView view = new MListView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity)context, actionItem, couponList);
					container.addView(view);
				}
			} else {
				ActionDispatcher.showError((Activity)context,
						couponList.status.message, couponList.status);
			}
		} else {
			ActionDispatcher.showError((Activity)context,
					context.getString(R.string.system_error), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(listInfo);
	}
	
	private CouponListInfo loadCoupons() {
		try {
			couponList = OrderApi.loadListPage(context, actionItem.actionParam,1,20);
		} catch (Exception e) {
			e.printStackTrace();
			// On a failure the dialog is dismissed here and again in onPostExecute.
			this.loadingDialog.dismiss();
		}
		return couponList;
	}
	
}
