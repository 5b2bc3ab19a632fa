/*
 * Loads an action's result off the UI thread, then either opens a new activity with it or adds it
 * to a container. The constructor shows a loading dialog at once, so the task must be built on the
 * UI thread. doInBackground fetches through OrderApi.loadAction. onPostExecute reads the stored
 * result field and uses the target code to pick the outcome. It shows an error when the fetch
 * failed or the status reports failure, and it dismisses the dialog in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.ActionView;

/**
 * 业务数据加载任务
 */
public final class ActionLoadTask extends AsyncTask<Object, Integer, ActionGroup> {

	/**
	 * 上下文对象
	 */
	private Context context;
	/**
	 * 附加参数
	 */
	private String param;
	/**
	 * Passed to the opened activity as the ShareType extra; not used on the inline path.
	 */
	private int shareType;
	/**
	 * 业务对象
	 */
	private ActionItem action;

	/**
	 * 进度对话框
	 */
	private LoadingDialog progressDialog;

	/**
	 * 请求状态代码
	 */
	private int target;

	/**
	 * 请求结果数据
	 */
	private ActionGroup result;

	/**
	 * 列表项内部数据对象
	 */
	private InnerItem innerItem;

	/**
	 * 外部容器对象
	 */
	private LayoutRelative container;

	/**
	 * 视图布局参数
	 */
	private android.widget.RelativeLayout.LayoutParams layoutParams;
	/**
	 * 建立对象实例
	 * 
	 * @param context
	 *            上下文对象
	 * @param action
	 *            业务对象
	 * @param target
	 *            请求状态代码
	 * @param innerItem
	 *            列表项内部数据对象
	 * @param container
	 *            外部容器对象
	 * @param layoutParams
	 *            视图布局参数
	 */
	public ActionLoadTask(Context context, ActionItem action,String param,int shareType,
			int target, InnerItem innerItem, LayoutRelative container,
			android.widget.RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.target = target;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.param = param;

		// 建立进度对话框
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	/**
	 * 拉取最终显示结果
	 * 
	 * @return 业务数据
	 */
	private ActionGroup fetchResult() {
		try {
			// The extra param string is appended straight onto the action's own parameter string.
			// Any exception is printed and leaves result unchanged, which is null on a fresh task;
			// onPostExecute then reports that as a request failure.
			result = OrderApi.loadAction(context, action.zid,
					action.actionId, action.sourceId, action.actionParam+param, action,false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 重写后台执行方法
	 * 
	 * @return 返回结果
	 */
	@Override
	protected final ActionGroup doInBackground(Object... arg0) {
		return fetchResult();
	}

	/**
	 * 重写执行完成方法
	 * 
	 * @param result
	 *            返回结果
	 */
	@Override
	protected final void onPostExecute(ActionGroup result) {
		// 若业务数据不为空
		if (this.result != null) {
			// 若结果状态为成功
			if (this.result.status.success) {
				// 若需打开新页面
				if (this.target >= 0) {
					// A target of 0 starts the activity directly, and 1 starts it for a result
					// with request code 60234. Any other non-negative value builds this intent but
					// opens nothing.
					Intent intent = new Intent(this.context,
							BaseActivity.class);
					intent.putExtra("ApiFormShowList", this.result);
					intent.putExtra("ActionItem", this.action);
					intent.putExtra("ZID", this.action.zid);
					intent.putExtra("ActionID", this.action.actionId);
					intent.putExtra("SourceID", this.action.sourceId);
					intent.putExtra("ActionParam", this.action.actionParam);
					intent.putExtra("InnerItem", this.innerItem);
					intent.putExtra("ShareType", this.shareType);

					// Unless the action asks to keep history, the opened activity is marked so it
					// is not kept in the back stack.
					if(!action.keepHistory)
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

					// 直接打开
					if (this.target == 0) {
						this.context.startActivity(intent);
					}
					// 以等待结果的方式打开
					else if (this.target == 1) {
                        ((Activity)context).startActivityForResult(intent,60234);
					}
				}
				// 否则在容器中直接显示
				else {
					// 为请求到的数据创建视图并加入容器中
					ActionView av = new ActionView(this.context);
					// A negative target shows the result inline. Here the context must be a
					// BaseActivity, because setup receives it by cast.
					av.setLayoutParams(this.layoutParams);
					av.setup((BaseActivity) this.context, this.action,
							this.result , 0);
					this.container.addView(av);
				}
			} else {
				// 弹出提示信息
				ActionDispatcher.showError((Activity) this.context,
						this.result.status.message, this.result.status);
			}
		} else {
			// A null result means the fetch threw or returned nothing, so a generic
			// request-failure text is shown with no status; the context must be an Activity for
			// the cast.
			ActionDispatcher.showError((Activity) this.context,
					this.context.getString(R.string.http_request_fail), null);
		}

		// Reached on every path, after any activity start or error dialog.
		progressDialog.dismiss();

		super.onPostExecute(result);
	}
}
