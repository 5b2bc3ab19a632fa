/*
 * Shows a paged list with a loading footer and an empty-state text, and loads the next page when
 * the list scrolls near its end. The constructor stacks the ListView, the empty text and the
 * footer. init registers activity callbacks and calls reloadData, which resets paging and runs
 * loadTask on a new thread. Results come back to the UI thread through onDataLoaded, which posts a
 * ListRefreshTask on the view's handler. Helper classes reach the private state only through the
 * static accessors, which take the view as their first argument.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.ListLoadMoreCallback;
import unnamed.ListLoadTask;
import unnamed.ListRefreshTask;
import unnamed.ListScrollListener;
import unnamed.LoadResult;

/**
 * 完整列表：图文行或图片行，滚到底部加载下一页
 */
public class CListFullView extends LinearLayout implements AbsListView.OnScrollListener {
	/**
	 * Created while the view is being constructed, so it is bound to that thread's Looper;
	 * onDataLoaded posts through it to get from the load thread back to the UI thread.
	 */
	private Handler handler = new Handler();
	/**
	 * A single Runnable instance, started on a fresh Thread by every reloadData call.
	 */
	private ListLoadTask loadTask = new ListLoadTask(this);
	/**
	 * Gets every scroll event through onScroll; it decides when to request another page.
	 */
	private ListScrollListener scrollListener = new ListScrollListener(this);
	private GalleryData actionGroup;
	private ArrayList listItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private ActionItem actionItem;
	/**
	 * pageIndex starts at 1, and reloadData sets it back to 1. A lastRequested value of -1 means
	 * no position has been recorded since the last reload.
	 */
	private int pageIndex = 1, lastRequested = -1;
	/**
	 * reset is true when the next load starts from page one; nextPage clears it and reloadData
	 * sets it again.
	 */
	private boolean loading, reset = true, loadPending;
	private ListView listView;
	private TextView footer, empty;

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.listView = new ListView(context);
		this.listView.setOnScrollListener(this);
		// Zero height with weight 1 makes the list fill whatever space the footer leaves.
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.empty = new TextView(context);
		this.empty.setText(R.string.empty);
		this.empty.setVisibility(View.GONE);
		// Takes the same weight as the list. It stays hidden until refreshAdapter makes it the
		// list's empty view, and from then on the ListView switches between the two.
		addView(this.empty, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.footer = new TextView(context);
		this.footer.setText(R.string.loading);
		this.footer.setVisibility(View.GONE);
		// Added last so it sits at the bottom, and shown only while a load is running.
		addView(this.footer);
	}

	public void init(ActionItem item) {
		this.actionItem = item;
		((BaseActivity) getContext()).resumeCallback = new ListLoadMoreCallback(this);
		((BaseActivity) getContext()).reloadCallback = new unnamed.ListRefreshCallback(this);
		// The first page is requested as soon as the view is bound to its item.
		reloadData(this);
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Only the position counts are forwarded; the AbsListView argument is dropped.
		this.scrollListener.onScroll(first, visible, total);
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	/**
	 * 加载失败：结束加载状态，收起底部提示
	 */
	public void applyLoadResult(LoadResult result) {
		this.loading = false;
		this.footer.setVisibility(View.GONE);
	}

	/**
	 * Static accessors like this give helper classes read and write access to private fields.
	 */
	public static GalleryData getActionGroup(CListFullView v) {
		return v.actionGroup;
	}

	public static void setLoadResult(CListFullView v, GalleryData group) {
		v.actionGroup = group;
	}

	public static Context getContext(CListFullView v) {
		return v.getContext();
	}

	public static View getFooter(CListFullView v) {
		return v.footer;
	}

	public static Handler getHandler(CListFullView v) {
		return v.handler;
	}

	public static ArrayList getListItems(CListFullView v) {
		return v.listItems;
	}

	public static ArrayList getImageItems(CListFullView v) {
		return v.imageItems;
	}

	public static int getItemLayout(CListFullView v) {
		return R.layout.itemlist;
	}

	public static int getLastRequested(CListFullView v) {
		return v.lastRequested;
	}

	public static void setLastRequested(CListFullView v, int position) {
		v.lastRequested = position;
	}

	public static ListView getListView(CListFullView v) {
		return v.listView;
	}

	public static Runnable getLoadTask(CListFullView v) {
		return v.loadTask;
	}

	public static int getPageCount(CListFullView v) {
		// Reports one page until a result has been stored through setLoadResult.
		return v.actionGroup == null ? 1 : v.actionGroup.pageInfo.pageCount;
	}

	public static int getPageIndex(CListFullView v) {
		return v.pageIndex;
	}

	public static void nextPage(CListFullView v) {
		// For example, pageIndex goes from 1 to 2, and clearing reset marks the coming load as a
		// continuation rather than a fresh start.
		v.pageIndex++;
		v.reset = false;
	}

	public static String getPageParams(CListFullView v) {
		return null;
	}

	public static ActionItem getActionItem(CListFullView v) {
		return v.actionItem;
	}

	public static boolean isLoading(CListFullView v) {
		return v.loading;
	}

	public static void setLoading(CListFullView v, boolean loading) {
		v.loading = loading;
	}

	public static boolean isReset(CListFullView v) {
		return v.reset;
	}

	public static void refreshAdapter(CListFullView v) {
		// The empty view is attached again on every refresh. The instanceof check skips
		// notification when there is no adapter or it is not a BaseAdapter.
		v.listView.setEmptyView(v.empty);
		if (v.listView.getAdapter() instanceof BaseAdapter) {
			((BaseAdapter) v.listView.getAdapter()).notifyDataSetChanged();
		}
	}

	/**
	 * 从第一页重新加载
	 */
	public static void reloadData(CListFullView v) {
		// State is reset before the thread starts, so the task reads page 1 and reset=true.
		v.pageIndex = 1;
		v.reset = true;
		v.lastRequested = -1;
		// The footer shows for the whole load; applyLoadResult hides it again.
		v.footer.setVisibility(View.VISIBLE);
		new Thread(v.loadTask).start();
	}

	public static void setLoadPending(CListFullView v, boolean pending) {
		v.loadPending = pending;
	}

	public static void onDataLoaded(CListFullView v) {
		// Posting keeps the list update on the handler's thread, even though the load thread is
		// the one calling this.
		v.handler.post(new ListRefreshTask(v));
	}
}
