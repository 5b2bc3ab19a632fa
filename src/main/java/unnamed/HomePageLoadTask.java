/*
 * Loads a home page in the background while a loading dialog shows. The mode chooses what happens
 * with the result. Mode 0 starts BaseActivity with the page and action in the intent, and mode 1
 * starts it for a result. A negative mode builds a personal center view into the given container.
 * A failed or missing result shows an error, and the dialog is dismissed at the end.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask {
    private Context context;
    private ActionItem item;
    private int mode;
    private InnerItem innerItem;
    private Intent intent;
    private LoadingDialog progressDialog;
    private LayoutRelative container;
    /**
     * Set by loadHomePage and read by onPostExecute, which uses this field rather than its
     * argument.
     */
    private HomePageResult result;
    private RelativeLayout.LayoutParams layoutParams;

    @Override
	protected final Object doInBackground(Object[] args) {
		return loadHomePage();
	}

	@Override
	protected final void onPostExecute(Object loaded) {
		HomePageResult loadedResult = (HomePageResult) loaded;
		// A null result means the request threw, so a generic string resource error is shown.
		if (this.result != null) {
			if (this.result.status.success) {
				// Non-negative modes other than 0 and 1 build the intent but start nothing.
				if (mode >= 0) {
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the started activity is launched with
					// FLAG_ACTIVITY_NO_HISTORY and is not kept in the back stack.
					if (!item.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					// a negative mode embeds the personal center into the given container
					WeShopPersonalCenterView personalView = new WeShopPersonalCenterView(
							context);
					// A negative mode relies on the layout params and container given to the
					// constructor.
					personalView.setLayoutParams(layoutParams);
					personalView.setup((BaseActivity) context, item, this.result);
					container.addView(personalView);
				}
			} else {
				ActionDispatcher.showError((Activity) context,
						this.result.status.message, this.result.status);
			}
		} else {
			ActionDispatcher.showError((Activity) context,
					context.getString(2131165199), null);
		}

		// The dialog is dismissed after every branch, success or error.
		progressDialog.dismiss();
		super.onPostExecute(loadedResult);
	}

	public HomePageLoadTask(Context context, ActionItem actionItem, int mode,
			InnerItem innerItem, LayoutRelative layoutRelative,
			RelativeLayout.LayoutParams params) {
		this.context = context;
		this.item = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		container = layoutRelative;
		layoutParams = params;
		// The dialog appears when the task is built, before execute is called.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private HomePageResult loadHomePage() {
		try {
			result = OrderApi.loadHomePage(context, item.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}

		return result;
	}
}
