/*
 * Shows a paged list inside a PageListView and loads more pages as the user scrolls. setData takes
 * the first result and its paging, registers a reload callback and posts an adapter update.
 * onScroll starts a LoadListDataTask on a new thread when the bottom is reached, and reload starts
 * over from page 1. The static accessors let those task classes read and update the paging state,
 * items and adapter.
 */
package cn.zhui.client3171301.view;

import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.Applicable;
import unnamed.CouponListInfo;
import unnamed.ListItemAdapter;
import unnamed.LoadListDataTask;
import unnamed.MListViewReloader;
import unnamed.UpdateListAdapterTask;

/**
 * 简单列表：图标、标题、价格；滚到底部加载下一页
 */
public class MListView extends LinearLayout implements AbsListView.OnScrollListener {
	private BaseActivity activity;
	private Handler uiHandler = new Handler();
	private PageListView listView;
	private CouponListInfo listInfo, listResult;
	private List items;
	private ListItemAdapter listAdapter;
	/**
	 * requestedAt is the item count at which the last load began, so scroll callbacks at the same
	 * bottom start no second load.
	 */
	private int currentPage = 1, pageCount = 1, requestedAt;

	public MListView(Context context) {
		super(context);
		// Constructing with a Context that is not a BaseActivity throws ClassCastException.
		this.activity = (BaseActivity) context;
		this.listView = new PageListView(context);
		this.listView.setOnScrollListener(this);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setData(BaseActivity activity, ActionItem item, CouponListInfo info) {
		this.activity = activity;
		this.listInfo = info;
		this.listResult = info;
		// Without paging both stay 1, so the list counts as already on its last page.
		if (info.paging != null) {
			this.currentPage = info.paging.currentPage;
			this.pageCount = info.paging.pageCount;
		}
		// E.g. page 1 of 3 leaves more to load; page 3 of 3 marks the last page.
		this.listView.lastPage = this.currentPage >= this.pageCount;
		activity.reloadCallback = new Applicable() {
			public void apply() {
				uiHandler.post(new MListViewReloader(MListView.this));
			}
		};
		postUpdateAdapter(this);
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// E.g. 20 items with the 15th onward and 5 visible: 15+5 >= 20, so page 2 is requested and
		// requestedAt becomes 20; later callbacks at 20 items are skipped until the list grows.
		if (total > 0 && first + visible >= total && !this.listView.lastPage && total != this.requestedAt) {
			this.requestedAt = total;
			// Incremented before the thread starts, so the task loads the new page number.
			this.currentPage++;
			new Thread(new LoadListDataTask(this)).start();
		}
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	/** 列表控件：记住是否已到最后一页 */
	public static class PageListView extends ListView {
		public boolean lastPage;

		PageListView(Context context) {
			super(context);
		}
	}

	public static BaseActivity getActivity(MListView v) {
		return v.activity;
	}

	public static AdapterCallback getAdapterCallback(MListView v) {
		return null;
	}

	public static int getCurrentPage(MListView v) {
		return v.currentPage;
	}

	public static void setCurrentPage(MListView v, int page) {
		v.currentPage = page;
	}

	public static int getPageCount(MListView v) {
		return v.pageCount;
	}

	public static void setPageCount(MListView v, int count) {
		v.pageCount = count;
	}

	public static List getItems(MListView v) {
		return v.items;
	}

	public static void setItems(MListView v, List items) {
		v.items = items;
	}

	public static ListItemAdapter getListAdapter(MListView v) {
		return v.listAdapter;
	}

	public static void setListAdapter(MListView v, ListItemAdapter adapter) {
		v.listAdapter = adapter;
	}

	public static CouponListInfo getListInfo(MListView v) {
		return v.listInfo;
	}

	public static CouponListInfo getListResult(MListView v) {
		return v.listResult;
	}

	public static void setListResult(MListView v, CouponListInfo result) {
		v.listResult = result;
	}

	public static PageListView getListView(MListView v) {
		return v.listView;
	}

	public static Handler getUiHandler(MListView v) {
		return v.uiHandler;
	}

	public static void postUpdateAdapter(MListView v) {
		v.uiHandler.post(new UpdateListAdapterTask(v));
	}

	/**
	 * 从第一页重新加载
	 */
	public static void reload(MListView v) {
		v.currentPage = 1;
		// Cleared so the scroll check cannot skip the first bottom reached after reloading.
		v.requestedAt = 0;
		new Thread(new LoadListDataTask(v)).start();
	}
}
