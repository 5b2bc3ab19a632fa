/*
 * Shows the friend feed in a ListView that has a refresh header and a "more" footer. bindData
 * builds the list from the first page; a click starts a thread running either the fetch task for
 * the next page or the reload task. The loading flag blocks overlapping loads, and finishLoading
 * clears it and resets the footer text. The tasks read and write the paging state through the
 * static accessors.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicFetchTask;
import unnamed.FriendDynamicReloadTask;
import unnamed.FriendDynamicPage;

/**
 * 好友动态：第一页随页面打开，底部“加载更多”，顶部“刷新”
 */
public class WeShopFriendDynamicView extends LinearLayout {
	/**
	 * A ListView that also carries lastPageReached, which the click listener and finishLoading
	 * both read.
	 */
	public static class DynamicList extends ListView {
		/** Set once the last page is loaded. */
		public boolean lastPageReached;

		DynamicList(Context context) {
			super(context);
		}
	}

	private BaseActivity activity;
	private ArrayList dynamicList;
	private FriendDynamicAdapter adapter;
	private int page, totalPages;
	private boolean loading;
	private DynamicList listView;
	private TextView more;
	private Handler handler = new Handler();

	public WeShopFriendDynamicView(Context context) {
		super(context);
	}

	public void bindData(BaseActivity activity, FriendDynamicPage data) {
		this.activity = activity;
		this.dynamicList = data.items;
		this.page = data.paging.page;
		this.totalPages = data.paging.totalPages;
		listView = new DynamicList(activity);
		// Exact equality: page 3 of 3 gives true, page 2 of 3 gives false.
		listView.lastPageReached = page == totalPages;
		TextView refresh = new TextView(activity);
		refresh.setText(R.string.friend_refresh);
		refresh.setPadding(16, 16, 16, 16);
		// false means refresh from the top; true means fetch the next page.
		refresh.setOnClickListener(new LoadClickListener(false));
		listView.addHeaderView(refresh);
		more = new TextView(activity);
		more.setPadding(16, 16, 16, 16);
		more.setOnClickListener(new LoadClickListener(true));
		listView.addFooterView(more);
		adapter = new FriendDynamicAdapter(this, activity, dynamicList);
		listView.setAdapter(adapter);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Clears loading and sets the first footer text from lastPageReached.
		finishLoading(this);
	}

	private class LoadClickListener implements View.OnClickListener {
		private boolean next;

		LoadClickListener(boolean next) {
			this.next = next;
		}

		public void onClick(View v) {
			// && binds tighter than ||, so this reads loading || (next && lastPageReached). A
			// refresh is therefore still allowed after the last page.
			if (loading || next && listView.lastPageReached) {
				return;
			}
			loading = true;
			// The footer shows the loading text for a refresh too, not only for "more".
			more.setText(R.string.loading);
			if (next) {
				// The page number is advanced on the UI thread before the thread starts, so the
				// fetch task sees the target page, for example 2 becomes 3.
				page++;
				new Thread(new FriendDynamicFetchTask(WeShopFriendDynamicView.this)).start();
			} else {
				new Thread(new FriendDynamicReloadTask(WeShopFriendDynamicView.this)).start();
			}
		}
	}

	public static ArrayList getDynamicList(WeShopFriendDynamicView v) { return v.dynamicList; }
	public static void setDynamicList(WeShopFriendDynamicView v, ArrayList list) { v.dynamicList = list; }
	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView v) { return v.adapter; }
	public static BaseActivity getActivity(WeShopFriendDynamicView v) { return v.activity; }
	public static int getPage(WeShopFriendDynamicView v) { return v.page; }
	public static void setPage(WeShopFriendDynamicView v, int page) { v.page = page; }
	public static int getTotalPages(WeShopFriendDynamicView v) { return v.totalPages; }
	public static void setTotalPages(WeShopFriendDynamicView v, int totalPages) { v.totalPages = totalPages; }
	public static DynamicList getListView(WeShopFriendDynamicView v) { return v.listView; }
	public static Handler getHandler(WeShopFriendDynamicView v) { return v.handler; }

	/**
	 * Touches the footer view, so it must run on the main thread; background tasks can reach that
	 * thread through getHandler.
	 */
	public static void finishLoading(WeShopFriendDynamicView v) {
		v.loading = false;
		v.more.setText(v.listView.lastPageReached ? R.string.friend_no_more : R.string.friend_more);
	}
}
