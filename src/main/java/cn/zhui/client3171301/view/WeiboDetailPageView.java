/*
 * Shows a detail page whose upper part is a WebView filled with server HTML and whose lower part
 * is one ListView shared by two tabs, each tab keeping its own adapter and page counter. Setup in
 * a() inflates the layout, wires the tabs and the list footer, installs the activity's resume and
 * reload callbacks, renders the page HTML and selects the first tab. Loading runs off the UI
 * thread in WeiboDetailLoader or HtmlLoadRunnable behind one shared loading dialog. Those helpers
 * read and write this view's state only through the static accessors.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.HtmlLoadRunnable;
import unnamed.ItemChoiceListener;
import unnamed.LoadResult;
import unnamed.WeiboRefreshHandler;
import unnamed.LoadingDialog;
import unnamed.LoadingFooterItem;
import unnamed.ServerUrls;
import unnamed.WeiboDetail;
import unnamed.WeiboDetailLoader;
import unnamed.WeiboItem;
import unnamed.WeiboPageReadyHandler;

/**
 * 微博详情页（内容类型 3）：上方网页，下方两个标签页列表
 */
public class WeiboDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private ActionGroup2 page;
	private WeiboDetail detail;
	private boolean loading;
	/**
	 * Created when the view is constructed, so it posts to the looper of the constructing thread,
	 * normally the UI thread; renderPage relies on this.
	 */
	private Handler handler = new Handler();
	private LoadingDialog dialog;
	private Runnable loadRunnable = new HtmlLoadRunnable(this);
	/**
	 * tabType names the tab whose adapter is on the list, 1 or 2. The page counters start at 1 and
	 * are kept per tab, so working in one tab leaves the other tab's position untouched.
	 */
	private int tabType = 1, firstTabPage = 1, secondTabPage = 1;
	private WeiboAdapter firstAdapter = new WeiboAdapter(), secondAdapter = new WeiboAdapter();
	private WebView webView;
	private ListView listView;

	public WeiboDetailPageView(Context context) {
		super(context);
	}

	/**
	 * Must run once before any accessor that touches the child views. The final performClick
	 * selects tab 1; because its adapter is still empty, that click adds the loading footer and
	 * starts the first load.
	 */
	public void a(BaseActivity activity, ActionItem item, ActionGroup2 page) {
		this.activity = activity;
		this.item = item;
		this.page = page;
		this.dialog = LoadingDialog.create(activity);
		LayoutInflater.from(activity).inflate(R.layout.weibo_detail, this);
		webView = (WebView) findViewById(R.id.weibo_html);
		listView = (ListView) findViewById(R.id.weibo_list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only a tap on the loading footer row fetches more; taps on ordinary rows do
				// nothing here.
				if (parent.getItemAtPosition(position) instanceof LoadingFooterItem) {
					loadMore();
				}
			}
		});
		findViewById(R.id.weibo_tab1).setOnClickListener(new TabClickListener(1));
		findViewById(R.id.weibo_tab2).setOnClickListener(new TabClickListener(2));
		activity.resumeCallback = new WeiboPageReadyHandler(this);
		activity.reloadCallback = new WeiboRefreshHandler(this);
		renderPage(this, activity, page.detail.html);
		findViewById(R.id.weibo_tab1).performClick();
	}

	private class TabClickListener implements View.OnClickListener {
		private int tab;

		TabClickListener(int tab) {
			this.tab = tab;
		}

		public void onClick(View v) {
			tabType = tab;
			WeiboAdapter adapter = tab == 1 ? firstAdapter : secondAdapter;
			listView.setAdapter(adapter);
			// A tab loads only the first time it is shown. Afterwards its adapter keeps its rows,
			// and switching back just reattaches it to the list.
			if (adapter.items.isEmpty()) {
				adapter.items.add(new LoadingFooterItem(activity.getString(R.string.weibo_loading_more)));
				loadMore();
			}
		}
	}

	private void loadMore() {
		// The dialog is shown on the calling thread before the worker starts, so it is already
		// visible for the whole background load.
		dialog.show();
		new Thread(new WeiboDetailLoader(this)).start();
	}

	public static class WeiboAdapter extends BaseAdapter {
		public ArrayList items = new ArrayList();

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses the recycled row only when it is already a TextView; otherwise a new one is
			// built from the parent's context.
			TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
			WeiboItem weibo = (WeiboItem) items.get(position);
			// The padding is 16 raw pixels on each side, not scaled by screen density.
			text.setPadding(16, 16, 16, 16);
			// With a name, the row reads name, full-width colon, content, two spaces, then time;
			// for example, name "A", content "hi" and time "1m" give "A：hi  1m". An empty name
			// shows the content alone.
			text.setText(weibo.name.length() > 0 ? weibo.name + "：" + weibo.content + "  " + weibo.time : weibo.content);
			return text;
		}
	}

	/**
	 * Clears the loading flag and dismisses the dialog first. It then shows the server's message
	 * as a title over the choices built by CommodityDetailPageView.choices, and ItemChoiceListener
	 * handles the pick.
	 */
	public void showResult(BaseActivity activity, LoadResult result) {
		loading = false;
		dialog.dismiss();
		CharSequence[] items = CommodityDetailPageView.choices(activity, result);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ItemChoiceListener(this, result, activity, items)).show();
	}

	/**
	 * Sizes the list to its full content: each row is built fresh, measured with an unspecified
	 * size, and its height plus one divider is added to the total. For example, three 40px rows
	 * with a 1px divider give 123px.
	 */
	public void setListViewHeightBasedOnChildren(ListView list) {
		int height = 0;
		for (int index = 0; index < list.getAdapter().getCount(); index++) {
			View row = list.getAdapter().getView(index, null, list);
			row.measure(0, 0);
			height += row.getMeasuredHeight() + list.getDividerHeight();
		}
		list.getLayoutParams().height = height;
		list.requestLayout();
	}

	public static BaseActivity getActivity(WeiboDetailPageView v) { return v.activity; }
	public static Runnable getLoadRunnable(WeiboDetailPageView v) { return v.loadRunnable; }
	public static LoadingDialog getProgressDialog(WeiboDetailPageView v) { return v.dialog; }
	public static boolean isLoading(WeiboDetailPageView v) { return v.loading; }
	public static void setLoading(WeiboDetailPageView v, boolean loading) { v.loading = loading; }
	public static void setPageData(WeiboDetailPageView v, ActionGroup2 page) { v.page = page; }
	public static ActionGroup2 getPageData(WeiboDetailPageView v) { return v.page; }
	public static ActionItem getRequestParams(WeiboDetailPageView v) { return v.item; }
	public static Handler getHandler(WeiboDetailPageView v) { return v.handler; }
	public static int getTabType(WeiboDetailPageView v) { return v.tabType; }
	/**
	 * Appends the active tab to the action parameters, so the request follows whichever tab is
	 * shown. For example, actionParam "id=7" on tab 2 gives "id=7&Tab=2".
	 */
	public static String getWeiboId(WeiboDetailPageView v) { return v.item.actionParam + "&Tab=" + v.tabType; }
	public static int getFirstTabPage(WeiboDetailPageView v) { return v.firstTabPage; }
	public static void setFirstTabPage(WeiboDetailPageView v, int page) { v.firstTabPage = page; }
	public static int getSecondTabPage(WeiboDetailPageView v) { return v.secondTabPage; }
	public static void setSecondTabPage(WeiboDetailPageView v, int page) { v.secondTabPage = page; }
	public static void setDetail(WeiboDetailPageView v, WeiboDetail detail) { v.detail = detail; }
	public static WeiboDetail getDetail(WeiboDetailPageView v) { return v.detail; }
	public static WeiboAdapter getFirstAdapter(WeiboDetailPageView v) { return v.firstAdapter; }
	public static WeiboAdapter getSecondAdapter(WeiboDetailPageView v) { return v.secondAdapter; }
	public static ListView getListView(WeiboDetailPageView v) { return v.listView; }

	/**
	 * Posting makes the WebView call run on the handler's thread even when called from a worker.
	 * The base URL from ServerUrls lets relative links in the HTML resolve against it.
	 */
	public static void renderPage(final WeiboDetailPageView v, final Activity activity, final String html) {
		v.handler.post(new Runnable() {
			public void run() {
				v.webView.loadDataWithBaseURL(ServerUrls.getBaseUrl(activity, ""), html, "text/html", "utf-8", null);
			}
		});
	}

	/**
	 * Unlike loadMore, this reruns the whole-page HtmlLoadRunnable instead of the list loader; the
	 * activity argument is not used.
	 */
	public static void reload(WeiboDetailPageView v, BaseActivity activity) {
		v.dialog.show();
		new Thread(v.loadRunnable).start();
	}
}
