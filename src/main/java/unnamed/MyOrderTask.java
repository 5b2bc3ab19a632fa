/*
 * Loads the order list for the action's parameter through OrderApi.getMyOrders behind a loading
 * dialog, and picks a hint string to go with it. The constructor chooses the hint and shows the
 * dialog. onPostExecute either opens BaseActivity with the orders, the hint under "hintStr" and
 * the action's fields, or, for a negative mode, adds a WeShopMyOrderView to the container with the
 * same data.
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
import cn.zhui.client3171301.view.WeShopMyOrderView;

public final class MyOrderTask extends AsyncTask {
	
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private MyOrderInfo orderInfo;
	private InnerItem innerItem;
	/**
	 * Stays null when the action has no parameter, and is passed on as null in both display paths.
	 */
	private String hintText = null;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public MyOrderTask(Context context, ActionItem actionItem,
			int mode, InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		if(actionItem.actionParam != null && !actionItem.actionParam.equals("")){
			// the last digit of the parameter selects the hint text
			int lastChar = Integer.parseInt(actionItem.actionParam.substring(actionItem.actionParam.length() - 1));
			// Example: a parameter ending in "8" gives the complete-orders hint. Digits without a
			// case (0, 1, 2, 7 or 9) fall through to the pay-orders hint.
			switch (lastChar) {
			case 8:
				hintText = context.getResources().getString(R.string.complete_orders_hint);
				break;
			case 4:
				hintText = context.getResources().getString(R.string.closed_orders_hint);
				break;
			case 3:
				hintText = context.getResources().getString(R.string.send_orders_hint);
				break;
			case 5:
				hintText = context.getResources().getString(R.string.booked_orders_hint);
				break;
			case 6:
				hintText = context.getResources().getString(R.string.cancel_orders_hint);
				break;
			default:
				hintText = context.getResources().getString(R.string.pay_orders_hint);
				break;
			}
		}
		
		loadingDialog = LoadingDialog.create(context);
		loadingDialog.show();
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadMyOrders();
	}

	@Override
	protected final void onPostExecute(Object result) {
		MyOrderInfo listInfo = (MyOrderInfo) result;
		if (listInfo != null) {
			// listInfo and the orderInfo field are the same object, so the failure branch can read
			// the status message from either.
			if (listInfo.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Order", orderInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("hintStr", hintText);
					// Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the opened screen off
					// the back stack.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					// Mode 0 starts the screen plainly and mode 1 starts it for a result with
					// request code 60234. Other non-negative modes open nothing.
					if(mode == 0){
						context.startActivity(intent);
					}else if(mode == 1){
						((Activity)context).startActivityForResult(intent, 60234);
					}
				} else {
					WeShopMyOrderView view = new WeShopMyOrderView(context);
					view.setLayoutParams(layoutParams);
					// The in-place view also gets the raw parameter, alongside the orders and
					// hint.
					view.setData((BaseActivity)context, orderInfo, hintText, actionItem.actionParam);
					container.addView(view);
				}
			} else {
				ActionDispatcher.showError((BaseActivity)context,
						orderInfo.status.message, orderInfo.status);
			}
		} else {
			ActionDispatcher.showError((Activity)context,
					context.getString(R.string.system_error), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	/**
	 * Exceptions are printed and swallowed, leaving orderInfo null on a first run, which
	 * onPostExecute turns into the system error message.
	 */
	private MyOrderInfo loadMyOrders() {
		try {
			orderInfo = OrderApi.getMyOrders(context, actionItem.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderInfo;
	}
	
}
