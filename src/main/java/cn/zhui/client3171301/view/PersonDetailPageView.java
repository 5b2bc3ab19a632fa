/*
 * Shows a server-generated personal detail page in a full-size WebView. a() stores the request,
 * creates the loading dialog and WebView, registers resume and reload callbacks and shows
 * page.detail.html through showHtml. reloadPage shows the dialog and runs PersonDetailLoadRunnable
 * on a new thread, which ends in showHtml or renderResult. renderResult lists the result's actions
 * with the choice list built by CommodityDetailPageView, so the retry entry, when present, comes
 * last.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionDispatcher;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.PersonDetailReloadCallback;
import unnamed.LoadingDialog;
import unnamed.PersonDetailCallback;
import unnamed.PersonDetailLoadRunnable;
import unnamed.ServerUrls;

/**
 * 个人详情页（内容类型 301）：服务器生成的网页
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private ActionGroup2 response;
	private boolean loading;
	private Handler handler = new Handler();
	private LoadingDialog dialog;
	/**
	 * Made once with the view and reused for every reload thread.
	 */
	private Runnable loadRunnable = new PersonDetailLoadRunnable(this);
	private WebView webView;

	public PersonDetailPageView(Context context) {
		super(context);
	}

	public void a(BaseActivity activity, ActionItem item, ActionGroup2 page) {
		this.activity = activity;
		this.item = item;
		this.response = page;
		this.dialog = LoadingDialog.create(activity);
		this.webView = new WebView(activity);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		activity.resumeCallback = new PersonDetailCallback(this);
		activity.reloadCallback = new PersonDetailReloadCallback(this);
		// Even the first page is posted, so it shows on a later pass of the Handler, not during
		// a().
		showHtml(this, activity, page.detail.html);
	}

	public void renderResult(final BaseActivity activity, final LoadResult result) {
		loading = false;
		dialog.dismiss();
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(CommodityDetailPageView.choices(activity, result), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						// Indexes below the action count open that action; the only other index is
						// the appended retry entry, which reloads the page.
						if (which < result.actions.size()) {
							ActionDispatcher.dispatch(activity, result.actions.get(which), null);
						} else {
							reloadPage(PersonDetailPageView.this, activity);
						}
					}
				}).show();
	}

	public static BaseActivity getActivity(PersonDetailPageView v) { return v.activity; }
	public static ActionGroup2 getResponse(PersonDetailPageView v) { return v.response; }
	public static void setLoadResult(PersonDetailPageView v, ActionGroup2 response) { v.response = response; }
	public static boolean isLoading(PersonDetailPageView v) { return v.loading; }
	public static void setLoading(PersonDetailPageView v, boolean loading) { v.loading = loading; }
	public static ActionItem getRequest(PersonDetailPageView v) { return v.item; }
	public static Handler getMainHandler(PersonDetailPageView v) { return v.handler; }
	public static LoadingDialog getLoadingDialog(PersonDetailPageView v) { return v.dialog; }
	public static Runnable getLoadRunnable(PersonDetailPageView v) { return v.loadRunnable; }

	/**
	 * Shows the page's HTML; the loader calls it from its worker thread.
	 */
	public static void showHtml(final PersonDetailPageView v, final BaseActivity activity, final String html) {
		v.handler.post(new Runnable() {
			public void run() {
				// The base URL from ServerUrls sets where relative links and resources in the HTML
				// are resolved.
				v.webView.loadDataWithBaseURL(ServerUrls.getBaseUrl(activity, ""), html, "text/html", "utf-8", null);
			}
		});
	}

	public static void reloadPage(PersonDetailPageView v, BaseActivity activity) {
		v.dialog.show();
		new Thread(v.loadRunnable).start();
	}
}
