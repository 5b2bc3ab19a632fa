/*
 * Loads one order's details through OrderApi.getOrderDetail for the action's parameter, behind a
 * loading dialog shown from the constructor. A non-negative mode forwards the OrderDetailInfo and
 * the action's fields to a new BaseActivity screen. A negative mode adds a WeShopOrderDetailPage
 * to the container. A failed status shows the server's message, and a null result shows the
 * generic system error string.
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
import cn.zhui.client3171301.view.WeShopOrderDetailPage;

public final class OrderDetailTask extends AsyncTask {
	
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private OrderDetailInfo orderDetailInfo;
	private InnerItem innerItem;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public OrderDetailTask(Context context, ActionItem actionItem,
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
		return loadOrderDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// info is the object loadOrderDetail stored in orderDetailInfo, so the branches below may
		// use either name.
		OrderDetailInfo info = (OrderDetailInfo) result;
		if (info != null) {
			if (info.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("OrderDetailInfo", orderDetailInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the opened screen off
					// the back stack once the user leaves it.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 0 starts the screen plainly and mode 1 starts it for a result with
					// request code 60234. Other non-negative modes build the intent but open
					// nothing.
					if(mode == 0){
						context.startActivity(intent);
					}else if(mode == 1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					// The in-place page uses the caller's layout params and needs context to be a
					// BaseActivity.
					WeShopOrderDetailPage page = new WeShopOrderDetailPage(
							context);
					page.setLayoutParams(layoutParams);
					page.setData((BaseActivity)context, orderDetailInfo);
					container.addView(page);
				}
			} else {
				ActionDispatcher.showError((BaseActivity)context,
						info.status.message, info.status);
			}
		} else {
			ActionDispatcher.showError((Activity)context,
					context.getString(R.string.system_error), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	/**
	 * Exceptions are printed and swallowed, so a failed request reaches onPostExecute as a null
	 * result on a first run.
	 */
	private OrderDetailInfo loadOrderDetail() {
		try {
			orderDetailInfo = OrderApi.getOrderDetail(context,
					actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderDetailInfo;
	}
	
}
