/*
 * Requests the order confirmation data for the action's parameter behind a loading dialog and
 * shows it. doInBackground builds the WsOrderConfirm URL, fetches it with HttpClient.request and
 * parses the reply into an OrderSubmitInfo. onPostExecute forwards that object to a new
 * BaseActivity screen for a non-negative mode, or adds a WeShopOrderSubmitView to the container
 * for a negative mode.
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
import cn.zhui.client3171301.view.WeShopOrderSubmitView;

public final class OrderSubmitTask extends AsyncTask {
	
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private OrderSubmitInfo orderSubmitInfo;
	private InnerItem innerItem;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public OrderSubmitTask(Context context, ActionItem actionItem,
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
		return loadOrderSubmit();
	}

	@Override
	protected final void onPostExecute(Object result) {
		OrderSubmitInfo info = (OrderSubmitInfo) result;
		if (info != null) {
			// A failed status shows the server's message; a null result, meaning the request or
			// parsing threw, shows the generic system error string.
			if (info.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderInfo", orderSubmitInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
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
					WeShopOrderSubmitView view = new WeShopOrderSubmitView(context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity)context, orderSubmitInfo);
					container.addView(view);
				}
			} else {
				ActionDispatcher.showError((Activity)context,
						info.status.message, info.status);
			}
		} else {
			ActionDispatcher.showError((Activity)context,
					context.getString(R.string.system_error), null);
		}
		loadingDialog.dismiss();
		super.onPostExecute(result);
	}
	
	private OrderSubmitInfo loadOrderSubmit() {
		try {
			// actionParam goes right after the '?' and the common parameters are appended directly
			// behind it; no separator is added here.
			String urlStr = ServerUrls.getBaseUrl(context, "")
					+ "/weshop/order/WsOrderConfirm." + ServerUrls.extension
					+ "?" + actionItem.actionParam
					+ ServerUrls.getCommonParams(context);
			// The reply is turned into text and parsed. If either step throws, the exception is
			// printed and orderSubmitInfo stays null on a first run.
			String json = HttpClient.request(context, urlStr,
					0, true, false).toString();
			orderSubmitInfo = new OrderSubmitInfo(json);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderSubmitInfo;
	}
	
}
