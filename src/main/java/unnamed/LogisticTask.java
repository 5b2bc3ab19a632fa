/*
 * Fetches logistics information for the action's parameter through OrderApi.getLogistic behind a
 * loading dialog, then shows it. A non-negative mode passes the LogisticInfo and the action's
 * fields to a new BaseActivity screen. A negative mode adds a WeShopLogisticView to the container,
 * using the given layout params. A failed status shows the server's message, and a null result
 * shows the generic system error string.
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
import cn.zhui.client3171301.view.WeShopLogisticView;

public final class LogisticTask extends AsyncTask {
	
	private Context context;
	private ActionItem actionItem;
	private int mode;
	private Intent intent;
	private LogisticInfo logisticInfo;
	private InnerItem innerItem;
	private LoadingDialog loadingDialog;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	
	public LogisticTask(Context context, ActionItem actionItem,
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
		return loadLogistic();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// result is the same object as the logisticInfo field, which loadLogistic stored before
		// returning it.
		LogisticInfo info = (LogisticInfo) result;
		if (info != null) {
			if (info.status.success) {
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("LogisticInfo", logisticInfo);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, FLAG_ACTIVITY_NO_HISTORY keeps the opened screen off
					// the back stack after the user leaves it.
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
					WeShopLogisticView view = new WeShopLogisticView(context);
					view.setLayoutParams(layoutParams);
					// The in-place view needs context to be a BaseActivity, or the cast throws.
					view.setData((BaseActivity)context,  logisticInfo);
					container.addView(view);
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
	 * Any exception is printed and swallowed. The field then stays null on a first run, and
	 * onPostExecute reports that as a system error.
	 */
	private LogisticInfo loadLogistic() {
		try {
			logisticInfo = OrderApi.getLogistic(context,
					actionItem.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logisticInfo;
	}
	
}
