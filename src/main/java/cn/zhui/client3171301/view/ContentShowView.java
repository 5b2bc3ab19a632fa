/*
 * Shows server-arranged article pages in a WebView, with a bottom toolbar, floating back and menu
 * buttons, and a history of its own. init builds the views, installs the options menu and reload
 * callback, pushes the first HistoryEntry and calls showContent. showContent either opens the
 * page's original URL or appends its HTML to webcontent and renders it through
 * LoadHtmlDataRunnable. getHtml wraps that HTML in CSS chosen from the stored reading settings.
 * back, forward and refresh move entries between two stacks and reopen the top one, loading it
 * directly or on a worker thread through loadContent.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Stack;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.BackClickListener;
import unnamed.CloseMenuListener;
import unnamed.ContentReloadCallback;
import unnamed.ContentShowCallback;
import unnamed.ContentShowMenu;
import unnamed.ContentWebViewClient;
import unnamed.DownloadStartListener;
import unnamed.ForwardClickListener;
import unnamed.HistoryEntry;
import unnamed.LoadContentTask;
import unnamed.LoadHtmlDataRunnable;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.OpenUrlMenuListener;
import unnamed.RefreshClickListener;
import unnamed.ContentShareClickListener;
import unnamed.ShowDialogTask;
import unnamed.TextSizeMenuListener;
import unnamed.ToggleImageMenuListener;
import unnamed.ToggleNightModeMenuListener;
import unnamed.ToggleOptimizeMenuListener;
import unnamed.ToolbarDragListener;
import unnamed.WebTouchListener;

/**
 * 文章浏览：显示服务器排好的内容页，带自己的前进后退历史和阅读设置菜单
 */
public class ContentShowView extends FrameLayout {
	public BaseActivity context;
	public WebView webView;
	public ImageView forward;
	public View menu, toolbar, goback;
	/**
	 * The top of historyback is the current page; historyforward holds pages left by back, newest
	 * on top.
	 */
	public Stack<HistoryEntry> historyback = new Stack<HistoryEntry>();
	public Stack<HistoryEntry> historyforward = new Stack<HistoryEntry>();
	public Runnable loadContent = new LoadContentTask(this);
	public Handler mHandler = new Handler();
	public boolean loading, IsOrgURL, NightMode, canscroll, change;
	/**
	 * Refresh becomes "1" when refresh() reloads server content.
	 */
	public String url, NavID = "", OrgURL = "", webUrl, Refresh = "0";
	public int CurrentPage = 1, screenwidth, screenHeight, webviewtool_y;
	public float x1, x2;
	/**
	 * Only ever appended to here, so content added by showContent follows what is already shown.
	 */
	public StringBuilder webcontent = new StringBuilder();
	public SharedPreferences prefs;
	public ActionItem contentItem;
	public ActionGroup2 contentshowInfo;
	public Dialog progressDialog;
	public AlertDialog dialog;
	public Menu mMenu;

	public ContentShowView(Context context) {
		super(context);
	}

	public void init(BaseActivity context, ActionItem item, ActionGroup2 info) {
		this.context = context;
		this.contentItem = item;
		this.contentshowInfo = info;
		this.url = item.sourceId;
		// This preference file holds the txtSize, ShowImg, NightMode and NoOptimize keys read by
		// getHtml and reloadMenu.
		this.prefs = context.getSharedPreferences("htmlshow", 0);
		// 40 px narrower than the activity's width, e.g. 1080 gives 1040.
		this.screenwidth = context.screenWidth - 40;
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		this.progressDialog = LoadingDialog.create(context);
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ContentWebViewClient(this, info));
		webView.setDownloadListener(new DownloadStartListener(this));
		webView.setOnTouchListener(new WebTouchListener(this, item));
		addView(webView);
		LinearLayout bar = new LinearLayout(context);
		bar.setBackgroundColor(0xFFE8E8E8);
		// Width 0 with weight 1 makes the four toolbar items share the bar's width equally.
		bar.addView(button(R.string.back, new BackClickListener(this)), new LinearLayout.LayoutParams(0, -2, 1));
		forward = new ImageView(context);
		forward.setImageResource(R.drawable.btn_browser_forward_disabled);
		forward.setOnClickListener(new ForwardClickListener(this));
		bar.addView(forward, new LinearLayout.LayoutParams(0, -2, 1));
		bar.addView(button(R.string.refresh, new RefreshClickListener(this)), new LinearLayout.LayoutParams(0, -2, 1));
		bar.addView(button(R.string.cd_share, new ContentShareClickListener(this, item, info)), new LinearLayout.LayoutParams(0, -2, 1));
		toolbar = bar;
		addView(bar, new LayoutParams(-1, -2, Gravity.BOTTOM));
		goback = button(R.string.back, null);
		goback.setOnTouchListener(new ToolbarDragListener(this));
		goback.setVisibility(GONE);
		addView(goback, new LayoutParams(-2, -2, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
		menu = button(R.string.menu, null);
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ContentShowView.this.context.openOptionsMenu();
			}
		});
		menu.setVisibility(GONE);
		addView(menu, new LayoutParams(-2, -2, Gravity.LEFT | Gravity.CENTER_VERTICAL));
		context.optionsMenu = new ContentShowMenu(this);
		context.reloadCallback = new ContentReloadCallback(this);
		// The first entry is pushed before anything loads, so refresh and back always have a top
		// entry to read.
		historyback.push(new HistoryEntry(url, true, false));
		showContent();
	}

	private TextView button(int text, View.OnClickListener listener) {
		TextView b = new TextView(context);
		b.setText(text);
		b.setGravity(Gravity.CENTER);
		b.setPadding(16, 16, 16, 16);
		b.setBackgroundColor(0xFF2E6DB4);
		b.setTextColor(0xFFFFFFFF);
		b.setOnClickListener(listener);
		return b;
	}

	/**
	 * 显示加载好的页面：原始网址交给网页打开，否则把内容接在已有内容后显示
	 */
	public void showContent() {
		OrgURL = contentshowInfo.url;
		webUrl = contentshowInfo.webUrl;
		// A non-empty url selects web mode and an empty one HTML mode; url must not be null.
		IsOrgURL = OrgURL.length() > 0;
		if (IsOrgURL) {
			webView.loadUrl(OrgURL);
		} else {
			webcontent.append(contentshowInfo.detail.html);
			new LoadHtmlDataRunnable(this).run();
		}
		// mMenu stays null until an options menu exists, so the menu is rebuilt only after that.
		if (mMenu != null) {
			reloadMenu(IsOrgURL);
		}
		new ContentShowCallback(this).load();
	}

	public String getHtml() {
		// With no stored size, Small is used: Small gives 14px, Medium 16px, any other value 20px.
		// Colours come from the NightMode field, and ShowImg 0 hides all images.
		int size = prefs.getInt("txtSize", android.R.style.TextAppearance_Small);
		String css = "body{font-size:" + (size == android.R.style.TextAppearance_Small ? 14
				: size == android.R.style.TextAppearance_Medium ? 16 : 20) + "px;"
				+ (NightMode ? "background:#1E1E1E;color:#B0B0B0;}" : "background:#FFFFFF;color:#222222;}")
				+ (prefs.getInt("ShowImg", 1) == 0 ? "img{display:none;}" : "");
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>" + css
				+ "</style></head><body>" + webcontent + "</body></html>";
	}

	/**
	 * URL entries load straight into the WebView; other entries set url, restart at page 1 and
	 * fetch on a new thread behind the progress dialog.
	 */
	private void open(HistoryEntry entry) {
		if (entry.orgUrl) {
			IsOrgURL = false;
			webView.loadUrl(entry.url);
		} else {
			url = entry.url;
			CurrentPage = 1;
			progressDialog.show();
			new Thread(loadContent).start();
		}
	}

	/**
	 * historyback must hold at least two entries, because after the pop peek reads the new top.
	 */
	public void back() {
		historyforward.push(historyback.pop());
		open(historyback.peek());
	}

	public void forward() {
		// With nothing ahead in history this does nothing.
		if (!historyforward.isEmpty()) {
			historyback.push(historyforward.pop());
			open(historyback.peek());
		}
	}

	public void refresh() {
		// A URL page is reloaded by the WebView itself; server content is fetched again with
		// Refresh set.
		if (historyback.peek().orgUrl) {
			webView.reload();
		} else {
			Refresh = "1";
			open(historyback.peek());
		}
	}

	/**
	 * Always offers open-in-browser and close; the reading settings appear only for HTML pages,
	 * each label picked from the current preference value.
	 */
	public void reloadMenu(boolean orgUrl) {
		mMenu.clear();
		mMenu.add(R.string.open_in_browser).setOnMenuItemClickListener(new OpenUrlMenuListener(this));
		if (!orgUrl) {
			mMenu.add(R.string.SetTextSize).setOnMenuItemClickListener(new TextSizeMenuListener(this));
			mMenu.add(prefs.getInt("ShowImg", 1) == 0 ? R.string.ShowImage : R.string.HideImage)
					.setOnMenuItemClickListener(new ToggleImageMenuListener(this));
			mMenu.add(prefs.getBoolean("NightMode", false) ? R.string.NightMode : R.string.DayMode)
					.setOnMenuItemClickListener(new ToggleNightModeMenuListener(this));
			mMenu.add(prefs.getInt("NoOptimize", 0) == 0 ? R.string.Optimized : R.string.NoOptimized)
					.setOnMenuItemClickListener(new ToggleOptimizeMenuListener(this));
		}
		mMenu.add(R.string.close).setOnMenuItemClickListener(new CloseMenuListener(this));
	}

	/**
	 * 加载失败（在后台线程调用）：列出服务器给的动作，再加“重试”（除非禁止）和“关闭”
	 */
	public void GetActionDialog(BaseActivity context, LoadResult result) {
		CharSequence[] items = result.choices(context);
		// The dialog is built on the calling thread but shown from a task posted to mHandler.
		mHandler.post(new ShowDialogTask(this, new AlertDialog.Builder(context).setTitle(result.message)
				.setItems(items, new ActionItemClickListener(this, result, context, items))));
	}
}
