/*
 * A general paged list: a home button, rows bound through ActionAdapter, a loading footer, and an
 * empty text that replaces the list when there are no rows. init registers three activity
 * callbacks and calls reload, which resets paging and runs loadTask on a new thread. The task
 * posts its result to showData on the UI thread, or posts an error path if the request throws.
 * Scroll events go to CListViewScrollListener, which works through the static accessors (page,
 * loading, lastPosition, page count) to fetch further pages.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionAdapter;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.HomeButtonClickListener;
import unnamed.ListActivityResultListener;
import unnamed.ListDataCallback;
import unnamed.CListViewScrollListener;
import unnamed.OrderApi;

/**
 * 通用列表：首页按钮、图文行，滚到底部加载下一页，没有内容时显示空提示
 */
public class CListView extends LinearLayout implements AbsListView.OnScrollListener {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private ActionItem item;
	private GalleryData data;
	/**
	 * The adapter's backing list: showData changes it and then calls notifyDataSetChanged.
	 */
	private ArrayList items = new ArrayList();
	private ActionAdapter listAdapter;
	private CListViewScrollListener scrollListener = new CListViewScrollListener(this);
	/**
	 * page is the page the next load requests; lastPosition is -1 after each reload.
	 */
	private int page = 1, lastPosition = -1;
	private boolean loading;
	private ListView listView;
	private TextView footerView, emptyView;

	private Runnable loadTask = new Runnable() {
		public void run() {
			// Set before the request, so isLoading is true until showData or the error path clears
			// it.
			loading = true;
			try {
				// The request runs off the UI thread; the views are updated only inside the posted
				// Runnables.
				final GalleryData result = OrderApi.loadList(activity, item, "", page, 0, null);
				handler.post(new Runnable() {
					public void run() {
						showData(result);
					}
				});
			} catch (Exception e) {
				handler.post(new Runnable() {
					public void run() {
						loading = false;
						footerView.setVisibility(View.GONE);
						ActionDispatcher.showError(activity, activity.getString(R.string.system_error), null);
					}
				});
			}
		}
	};

	public CListView(Context context) {
		super(context);
		// The context must be a BaseActivity.
		this.activity = (BaseActivity) context;
		setOrientation(VERTICAL);
		Button home = new Button(context);
		home.setText(R.string.list_home);
		home.setOnClickListener(new HomeButtonClickListener(this));
		addView(home);
		this.listView = new ListView(context);
		// The adapter is built over the same items list that showData fills.
		this.listAdapter = new ActionAdapter(this, context, R.layout.itemlist, this.items);
		this.listView.setAdapter(this.listAdapter);
		this.listView.setOnScrollListener(this);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.emptyView = new TextView(context);
		this.emptyView.setId(R.id.empty_text);
		this.emptyView.setVisibility(View.GONE);
		addView(this.emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.footerView = new TextView(context);
		this.footerView.setText(R.string.loading);
		this.footerView.setVisibility(View.GONE);
		addView(this.footerView);
	}

	public void init(ActionItem item) {
		this.item = item;
		this.activity.resultCallback = new ListActivityResultListener(this, item);
		this.activity.resumeCallback = new ListDataCallback(this);
		this.activity.reloadCallback = new unnamed.ListLoadCallback(this);
		reload(this, this.activity);
	}

	private void showData(GalleryData result) {
		this.loading = false;
		this.footerView.setVisibility(View.GONE);
		// On failure the method returns before touching data or items, so the rows already shown
		// stay.
		if (!result.status.success) {
			ActionDispatcher.showError(this.activity, result.status.message, result.status);
			return;
		}
		this.data = result;
		// Page 1 replaces the rows; for example, a later page of 20 after 20 existing rows gives
		// 40.
		if (this.page == 1) {
			this.items.clear();
		}
		this.items.addAll(result.items);
		this.listAdapter.notifyDataSetChanged();
		// The check runs after merging, so the empty text shows only when the whole list is empty.
		boolean empty = this.items.isEmpty();
		this.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
		this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
		this.emptyView.setText(R.string.empty);
		this.activity.applyPageData(result);
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		this.scrollListener.onScroll(first, visible, total);
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	public static BaseActivity getActivity(CListView v) {
		return v.activity;
	}

	public static GalleryData getData(CListView v) {
		return v.data;
	}

	public static View getFooterView(CListView v) {
		return v.footerView;
	}

	public static int getLastPosition(CListView v) {
		return v.lastPosition;
	}

	public static void setLastPosition(CListView v, int position) {
		v.lastPosition = position;
	}

	public static ActionAdapter getListAdapter(CListView v) {
		return v.listAdapter;
	}

	public static Runnable getLoadTask(CListView v) {
		return v.loadTask;
	}

	public static int getPage(CListView v) {
		return v.page;
	}

	public static void setPage(CListView v, int page) {
		v.page = page;
	}

	public static int getPageCount(CListView v) {
		// Reports one page until a successful result has been stored.
		return v.data == null ? 1 : v.data.pageInfo.pageCount;
	}

	public static void loadNextPage(CListView v) {
		// Only moves the counter; starting the load is left to the caller.
		v.page++;
	}

	public static boolean isLoading(CListView v) {
		return v.loading;
	}

	public static void setLoading(CListView v, boolean loading) {
		v.loading = loading;
	}

	/**
	 * 从第一页重新加载
	 */
	public static void reload(CListView v, BaseActivity activity) {
		// The rows are not cleared here; the old rows stay until the page-1 result arrives in
		// showData.
		v.page = 1;
		v.lastPosition = -1;
		// The footer shows during the load and is hidden by showData or by the error path.
		v.footerView.setVisibility(View.VISIBLE);
		new Thread(v.loadTask).start();
	}

	public static View getListView(CListView v) {
		return v.listView;
	}

	public static View getEmptyView(CListView v) {
		return v.emptyView;
	}
}
