/*
 * Loads a page for an ActionItem off the main thread, then either opens it in a new BaseActivity
 * or places it as a view inside a given layout. The constructor shows a loading dialog right away.
 * doInBackground calls loadContent, which picks request arguments by the item's actionType and
 * stores the outcome in the result field. onPostExecute reads that field, shows an error through
 * ActionDispatcher when it is null or unsuccessful, and dismisses the dialog on every path.
 * openMode chooses the path: 0 starts the activity, 1 starts it for a result, and a negative value
 * adds a view to the layout using the given layout params.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.LayoutRelative;
import cn.zhui.client3171301.view.CommodityDetailPageView;
import cn.zhui.client3171301.view.ContentShowView;
import cn.zhui.client3171301.view.PersonDetailPageView;
import cn.zhui.client3171301.view.WeiboDetailPageView;

public final class ContentOpenTask extends AsyncTask<Object, Integer, ActionGroup2> {
	private ActionItem item;
	/**
	 * Zero or above means launch BaseActivity (0 plain, 1 for a result); below zero means add a
	 * view to the layout instead.
	 */
	private int openMode;
	/**
	 * Appended to item.actionParam to form the parameter string sent with every request.
	 */
	private String htmlParam;
	/**
	 * Set by loadContent on the worker thread; it stays null when fetchPage throws, and
	 * onPostExecute turns that into the generic error.
	 */
	private ActionGroup2 result;
	private LoadingDialog progressDialog;
	private Context context;
	private Intent intent;
	private InnerItem innerItem;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	
	@Override
	protected ActionGroup2 doInBackground(Object[] params) {
		return loadContent();
	}

	@Override
	protected void onPostExecute(ActionGroup2 result) {
		
		// Reads the field rather than the parameter; both hold the same object, because
		// doInBackground returns the field.
		if(this.result != null){
			if(this.result.status.success){
				// For a value of 2 or more, the intent is built but the switch below matches no
				// case, so no activity is started.
				if(openMode >=0){
					intent = new Intent(context,BaseActivity.class);
					intent.putExtra("HtmlPageInfo", this.result);
					intent.putExtra("ActionItem", item);
					intent.putExtra("ZID", item.zid);
					intent.putExtra("ActionID", item.actionId);
					intent.putExtra("SourceID", item.sourceId);
					intent.putExtra("ActionParam", item.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// setFlags replaces any existing flags, so the intent carries only
					// FLAG_ACTIVITY_NO_ANIMATION when the item is not animated.
					if (!item.animated) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					}
					switch (openMode) {
					case 0:
						context.startActivity(intent);
						break;
					// Request code 60234 is the one ListActivityResultListener checks for. The
					// context must be an Activity, or the cast fails.
					case 1:
						((Activity) context).startActivityForResult(intent, 60234);
					}
				}else{
					// 在当前布局中直接显示内容
					switch (item.actionType) {
					// Types 2, 3 and 301 get their own detail views. Type 0 and every other type
					// get a ContentShowView, so case 0 and default behave the same.
					case 0:
						ContentShowView showView = new ContentShowView(context);
						showView.setLayoutParams(layoutParams);
						showView.init((BaseActivity)context, item, this.result);
						layout.addView(showView);
						break;
					case 2:
						CommodityDetailPageView productView = new CommodityDetailPageView(context);
						productView.setLayoutParams(layoutParams);
						productView.a((BaseActivity)context, item, this.result);
						layout.addView(productView);
						break;
					case 3:
						WeiboDetailPageView weiBoView = new WeiboDetailPageView(context);
						weiBoView.setLayoutParams(layoutParams);
						weiBoView.a((BaseActivity)context, item, this.result);
						layout.addView(weiBoView);
						break;
					case 301:
						PersonDetailPageView userView = new PersonDetailPageView(
								context);
						userView.setLayoutParams(layoutParams);
						userView.a((BaseActivity) context, item, this.result);
						layout.addView(userView);
						break;
					default:
						ContentShowView htmlView = new ContentShowView(context);
						htmlView.setLayoutParams(layoutParams);
						htmlView.init((BaseActivity)context, item, this.result);
						layout.addView(htmlView);
						break;
					}
				}
			}else{
				// When success is false, the server's message and status object go to the error
				// dialog.
				ActionDispatcher.showError((Activity)context, this.result.status.message,this.result.status);
			}
		}else{
			// A null result means loadContent caught an exception, so a string resource is shown
			// instead of a server message.
			ActionDispatcher.showError((Activity)context, context.getString(2131165199), null);
		}
		// Reached on the success and both error paths, after the view or activity work is done.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public ContentOpenTask(Context context,ActionItem item,  String htmlParam, int openMode, 
			InnerItem innerItem,LayoutRelative viewGroup,RelativeLayout.LayoutParams params){
		this.context = context;
		this.item = item;
		this.openMode = openMode;
		this.innerItem =  innerItem;
		this.layout = viewGroup ;
		this.layoutParams=  params;
		this.htmlParam = htmlParam;
		// Shown in the constructor, before execute, so the dialog covers the whole load until
		// onPostExecute dismisses it.
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	
	private ActionGroup2 loadContent(){
		try {
			// Types 2, 3 and 301 send the same request: an empty sourceId, a width of 200 and true
			// as the last argument.
			switch (item.actionType) {
			case 2: 
				result = OrderApi.fetchPage(context, item.zid, item.actionId, "",
						item.actionParam + htmlParam, 1, 0, "", "", 200, item, true);
				break;
			case 3:
				result = OrderApi.fetchPage(context, item.zid, item.actionId, "", item.actionParam
						+ htmlParam, 1, 0, "", "", 200, item, true);
				break;
			case 301:
				result = OrderApi.fetchPage(context, item.zid, item.actionId, "", item.actionParam
						+ htmlParam, 1, 0, "", "", 200, item, true);
				break;
			default:
				// Only the default branch measures the screen, which requires the context to be an
				// Activity.
				DisplayMetrics metrics = new DisplayMetrics();
				((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
				// Screen width less 40 pixels; for example, 720 gives 680. Only an exact result of
				// 0 falls back to 280.
				int contentWidth = metrics.widthPixels - 40;
				if (contentWidth == 0) {
					contentWidth = 280;
				}
				SharedPreferences setting = context.getSharedPreferences("htmlshow", 0);
				// Read from the "htmlshow" preferences with a default of 0, and passed to
				// fetchPage in place of the fixed 0 the other branches send.
				int noOptimize = setting.getInt("NoOptimize", 0);
				result = OrderApi.fetchPage(context, item.zid, item.actionId, item.sourceId,
						item.actionParam + htmlParam, 1, noOptimize,
						"", "", contentWidth, item, false);
				break;
			}
		} catch (Exception e) {
			// The exception is only printed. result keeps its earlier value, which is null on a
			// first run, and that value is returned.
			e.printStackTrace();
		}
		return result;
	}
	
	
}
