/*
 * Routes a server ActionItem to the next screen or background load by switching on actionType,
 * either starting an activity or running a loading task. Items that demand confirmation first pass
 * through a yes/no dialog. Each routed action is remembered in static fields along with its
 * context and inner item, and showError uses these to offer a retry. runAction performs a server
 * operation on a worker thread and reports failures through that same error dialog. All entry
 * points build dialogs or Handlers, so they expect the UI thread.
 */
package unnamed;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.HtmlModeActivity;
import cn.zhui.client3171301.MediaPlayerActivity;
import cn.zhui.client3171301.MyCouponActivity;
import cn.zhui.client3171301.WeShopArgueActivity;
import cn.zhui.client3171301.view.CListGMapView;

/**
 * 业务分发：按动作类型启动对应的加载任务
 */
public final class ActionDispatcher {
	/**
	 * Holds the last routed context, item and inner item. These are shared across the process and
	 * overwritten on every route, so a retry repeats the most recent action.
	 */
	private static Context lastContext;
	private static ActionItem lastItem;
	private static InnerItem lastInner;

	public static void dispatch(Context context, ActionItem item, InnerItem inner) {
		route(context, item, "", inner);
	}

	/** 忘掉上次的动作：之后的“重试”重新打开当前页面 */
	public static void clearLast() {
		lastItem = null;
	}

	/**
	 * Passes option through to the route; the last two parameters are ignored.
	 */
	public static void dispatchWithOption(Activity activity, ActionItem item, String option, Object unused1, Object unused2) {
		route(activity, item, option, null);
	}

	private static void route(final Context context, final ActionItem item, final String option, final InnerItem inner) {
		// On yes, the item is marked confirmed and routed again, so the dialog is skipped now and
		// for every later dispatch of the same object. On no, nothing is routed or remembered.
		if (item.confirmRequired && !item.confirmed) {
			new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(item.title)
					.setPositiveButton(R.string.alert_yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							item.confirmed = true;
							route(context, item, option, inner);
						}
					}).setNegativeButton(R.string.alert_no, null).show();
			return;
		}
		// Recorded before the switch, so even an unknown type becomes the retry target.
		lastContext = context;
		lastItem = item;
		lastInner = inner;
		switch (item.actionType) {
		case 10:
			// Opens sourceId as a URI with ACTION_VIEW and leaves the choice of app to the system.
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.sourceId)));
			break;
		case 20: new ModuleLoadTask(context, item, option, 0, inner, null, null).execute(); break;
		case 21: context.startActivity(new Intent(context, HtmlModeActivity.class).putExtra("ActionItem", item)); break;
		case 22: context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("WebUrl", item.url)); break;
		case 1: new ActionLoadTask(context, item, "", 0, 0, inner, null, null).execute(); break;
		case 11: context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item)); break;
		case 261: case 262: case 263: case 264: case 265: case 266: case 267:
			// The list screens receive the type in the ListView extra. When keepHistory is false,
			// the screen starts with no history, so it leaves the back stack once the user moves
			// on.
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
					.putExtra("InnerItem", inner).putExtra("ListView", item.actionType)
					.addFlags(item.keepHistory ? 0 : Intent.FLAG_ACTIVITY_NO_HISTORY));
			break;
		case 269: new CouponListTask(context, item, 0, inner, null, null).execute(); break;
		case 268: context.startActivity(new Intent(context, CListGMapView.class).putExtra("ActionItem", item)); break;
		case 200001:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ItemDetail", true).putExtra("ActionItem", item));
			break;
		case 250:
			new ShopCartTask(context, item, 0, inner, null, null).execute();
			break;
		case 230:
			new OrderSubmitTask(context, item, 0, inner, null, null).execute();
			break;
		case 231:
			new PayTask(context, item).execute();
			break;
		case 200003:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
					.putExtra("buyok", true));
			break;
		case 210:
		// Both types open the same screen; IsFirst is true only for 211.
		case 211:
			context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item)
					.putExtra("IsFirst", item.actionType == 211));
			break;
		case 0: case 2: case 3: case 301: new ContentOpenTask(context, item, "", 0, inner, null, null).execute(); break;
		case 220: case 222: context.startActivity(new Intent(context, BaseActivity.class)
				.putExtra("ActionItem", item).putExtra("CommentList", item)); break;
		case 240: new MessageHistoryTask(context, item, 0, inner, null, null).execute(); break;
		case 270: new FriendDynamicLoadTask(context, item, 0, inner, null, null).execute(); break;
		case 232: new MyOrderTask(context, item, 0, inner, null, null).execute(); break;
		case 233: new OrderDetailTask(context, item, 0, inner, null, null).execute(); break;
		case 234: new LogisticTask(context, item, 0, inner, null, null).execute(); break;
		// These two cases require the context to be an Activity, since they start for a result
		// with request code 60234 and the cast fails otherwise.
		case 235: ((Activity) context).startActivityForResult(new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item), 60234); break;
		case 236: ((Activity) context).startActivityForResult(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("Evaluation", true), 60234); break;
		case 237: runAction(context, item, null, null, null); break;
		case 290: context.startActivity(new Intent(context, MyCouponActivity.class).putExtra("ActionItem", item)); break;
		case 200010: new ShopHomeTask(context, item, 0, inner, null, null).execute(); break;
		case 280: new ShopListLoadTask(context, item, 0, new ArrayList(), 1, inner, null, null).execute(); break;
		case 281: context.startActivity(new Intent(context, BaseActivity.class).putExtra("ActionItem", item).putExtra("AroundDetail", item.actionParam)); break;
		case 200008: new ActionTask(context, item, item.actionParam, 0, inner, null, null).execute(); break;
		case 200009: new HomePageLoadTask(context, item, 0, inner, null, null).execute(); break;
		// Unknown types are only logged, and nothing opens.
		default:
			OrderApi.log("ActionDispatcher", "no route for type " + item.actionType);
			break;
		}
	}

	/**
	 * 在服务器上执行订单操作（item.apiPath），成功后调用 callback，没有 callback 时提示服务器的消息
	 */
	public static void runAction(final Context context, final ActionItem item, final LoadCallback callback, Object unused1, Object unused2) {
		// The Handler binds to the calling thread's looper, so runAction must be called on a
		// thread that has one, normally the UI thread; the result is then handled there.
		final Handler handler = new Handler();
		new Thread() {
			public void run() {
				LoadResult result = null;
				try {
					// The URL is the base for hostType, then apiPath, a dot and the extension,
					// then actionParam as the query, followed by the common parameters. Only the
					// StatusInfo string of the response is parsed.
					result = new LoadResult(HttpClient.request(context, ServerUrls.getBaseUrl(context, item.hostType) + item.apiPath + "."
							+ ServerUrls.extension + "?" + item.actionParam + ServerUrls.getCommonParams(context), 0, true, false).getString("StatusInfo"));
				} catch (Exception e) {
					// A failed request or parse leaves result null, which becomes the generic
					// system error below.
					OrderApi.logError("ActionDispatcher", item.apiPath, e);
				}
				final LoadResult status = result;
				handler.post(new Runnable() {
					public void run() {
						// Checks run in this order: no result gives a plain system error, a failed
						// status gives the error list with its actions, and only success runs
						// callback or, without one, toasts the server's message. The error
						// branches cast the context to Activity.
						if (status == null) {
							showError((Activity) context, context.getString(R.string.system_error), null);
						} else if (!status.success) {
							showError((Activity) context, status.message, status);
						} else if (callback != null) {
							callback.load();
						} else {
							Toast.makeText(context, status.message, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}.start();
	}

	/**
	 * 显示错误信息；有状态时列出状态中的动作，再加“重试”（除非禁止）和“关闭”
	 */
	public static void showError(final Activity activity, String msg, final LoadResult status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.dialog_title);
		if (status == null) {
			builder.setMessage(msg).setPositiveButton(R.string.close, null).show();
			return;
		}
		// The list shows the status's actions first, followed by whatever extra entries choices
		// appends.
		final CharSequence[] names = status.choices(activity);
		builder.setTitle(msg).setItems(names, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Picks below the action count dispatch that action; any later pick except the
				// last retries, and the last only closes the dialog. For example, with two actions
				// and four names, 0 and 1 dispatch, 2 retries and 3 does nothing more.
				if (which < status.actions.size()) {
					dispatch(activity, status.actions.get(which), null);
				} else if (which < names.length - 1) {
					// A retry repeats the remembered action only when it was routed from this same
					// activity. Otherwise, or after clearLast, the activity is recreated.
					if (lastItem != null && lastContext == activity) {
						dispatch(lastContext, lastItem, lastInner);
					} else {
						activity.recreate();
					}
				}
			}
		}).show();
	}
}
