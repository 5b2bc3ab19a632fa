/*
 * Shows a server-built module page: a WebView and, above it in the frame, a scroll view holding a
 * column of rows. setup copies the request keys from the item, builds both views, registers resume
 * and reload callbacks and shows the first page. showChoices closes the loading dialog, sets the
 * title and runs ModulePageRefreshRunnable; render rebuilds the rows. reloadPage runs loadRunnable
 * on a new thread, and showError posts a choice dialog to the main Handler. The static accessors
 * are how the helper classes reach this view's state.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.component.MyScrollViewTo;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModulePage;
import unnamed.ModulePageChoiceListener;
import unnamed.ModulePageLoadRunnable;
import unnamed.ModulePageRefreshCallback;
import unnamed.ModulePageRefreshRunnable;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.PageDownloadListener;

/**
 * 模块页：服务器生成的页面，有 HTML 时用网页显示，否则画出背景和页面项
 */
public class ModulePageView extends FrameLayout {
	private BaseActivity activity;
	private String pageKey;
	private String pageExtra;
	private ModulePage pageInfo;
	private boolean loading;
	private Dialog loadingDialog;
	/**
	 * Created on the constructing thread; getMainHandler and getErrorHandler return this same
	 * Handler.
	 */
	private final Handler mainHandler = new Handler();
	private WebView webView;
	private MyScrollViewTo placeholder;
	private LinearLayout itemsView;
	private final Runnable loadRunnable = new ModulePageLoadRunnable(this);

	public ModulePageView(Context context) {
		super(context);
	}

	public void setup(BaseActivity activity, ActionItem item, ModulePage page) {
		this.activity = activity;
		this.pageKey = item.apiPath;
		this.pageExtra = item.actionParam;
		this.pageInfo = page;
		this.loadingDialog = LoadingDialog.create(activity);
		webView = new WebView(activity);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ModulePageWebViewClient(this));
		webView.setDownloadListener(new PageDownloadListener(this));
		addView(webView);
		placeholder = new MyScrollViewTo(activity);
		itemsView = new LinearLayout(activity);
		itemsView.setOrientation(LinearLayout.VERTICAL);
		placeholder.addView(itemsView);
		// Added after the WebView, so the frame draws it on top.
		addView(placeholder);
		activity.resumeCallback = new ModulePageRefreshCallback(this);
		activity.reloadCallback = new ModulePageReloadCallback(this);
		// The first page goes through the same path as a finished reload.
		showChoices(activity, page.result);
	}

	/**
	 * 加载成功：显示页面
	 */
	public void showChoices(BaseActivity activity, LoadResult result) {
		loadingDialog.dismiss();
		// An empty title leaves the activity's title as it was.
		if (pageInfo.title.length() > 0) {
			activity.setActivityTitle(pageInfo.title);
		}
		new ModulePageRefreshRunnable(this).run();
	}

	/**
	 * 画出页面项，点一项就打开它的动作
	 */
	public void render(ModulePage page, BaseActivity activity) {
		// Old rows are removed first, so repeated renders replace the list instead of adding to
		// it.
		itemsView.removeAllViews();
		for (final ActionItem action : page.actions) {
			TextView row = new TextView(activity);
			row.setText(action.title);
			row.setTextSize(18);
			row.setPadding(24, 24, 24, 24);
			row.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Uses the stored activity, not the render argument, and passes null as the
					// third argument.
					ActionDispatcher.dispatch(ModulePageView.this.activity, action, null);
				}
			});
			itemsView.addView(row);
		}
	}

	/**
	 * 加载失败（在后台线程调用）：列出服务器给的动作，再加“重试”和“关闭”
	 */
	public static void showError(final ModulePageView view) {
		// loading is cleared at once on the calling thread; the dialog itself is built and shown
		// on the Handler's thread.
		view.loading = false;
		view.mainHandler.post(new Runnable() {
			public void run() {
				// The result is read when the posted task runs, so it reflects the last page set
				// through setLoadResult.
				LoadResult result = view.pageInfo.result;
				CharSequence[] items = result.choices(view.activity);
				new AlertDialog.Builder(view.activity).setTitle(result.message)
						.setItems(items, new ModulePageChoiceListener(view, result, view.activity, items)).show();
			}
		});
	}

	public static void finishRefresh(ModulePageView view) {
		view.placeholder.scrollToTop();
	}

	public static void reloadPage(ModulePageView view) {
		view.loadingDialog.show();
		new Thread(view.loadRunnable).start();
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	public static Runnable getLoadRunnable(ModulePageView view) {
		return view.loadRunnable;
	}

	public static Dialog getLoadingDialog(ModulePageView view) {
		return view.loadingDialog;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	public static void setLoadResult(ModulePageView view, ModulePage page) {
		view.pageInfo = page;
	}

	public static String getPageKey(ModulePageView view) {
		return view.pageKey;
	}

	public static String getPageExtra(ModulePageView view) {
		return view.pageExtra;
	}

	public static ModulePage getPageInfo(ModulePageView view) {
		return view.pageInfo;
	}

	public static Handler getMainHandler(ModulePageView view) {
		return view.mainHandler;
	}

	public static Handler getErrorHandler(ModulePageView view) {
		return view.mainHandler;
	}

	public static View getPlaceholderView(ModulePageView view) {
		return view.placeholder;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static ModulePageView getRenderer(ModulePageView view) {
		return view;
	}
}
