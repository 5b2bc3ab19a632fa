/*
 * Shows a shop's header and a search box over a result list that fetches further pages when
 * scrolled to its end. bind must run before any search or scroll, since it creates the progress
 * dialog both use and posts ShopHomeUpdater. search starts SearchItemsLoader on a new thread with
 * the dialog showing, and the dialog also serves as the in-flight guard in onScroll. The page,
 * item and row state and the last searched keywords live in fields that the static accessors
 * expose to code handed this view.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;
import java.util.Timer;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionItem;
import unnamed.ShopHomeDismissDialogListener;
import unnamed.LayoutParamsSetter;
import unnamed.LoadingDialog;
import unnamed.ResetSearchTouchListener;
import unnamed.ShopHomeEditorActionListener;
import unnamed.SearchItemsLoader;
import unnamed.SearchResultAdapter;
import unnamed.ShopHomeResponse;
import unnamed.ShopHomeUpdater;
import unnamed.ShowKeyboardTask;

/**
 * 门店首页：门店信息和店内商品搜索，搜索结果翻到底部时加载下一页
 */
public class WeShopShopHomeView extends LinearLayout implements View.OnClickListener, AbsListView.OnScrollListener {

	/** 门店信息头部，搜索时收起 */
	public static class HeaderView extends TextView {
		public HeaderView(Context context) {
			super(context);
		}

		public void collapse() {
			// GONE also frees the header's space for the list.
			setVisibility(View.GONE);
		}
	}

	/** 搜索结果列表，reachedEnd 表示已到最后一页 */
	public static class ResultListView extends ListView {
		/**
		 * Once true, onScroll asks for no more pages.
		 */
		public boolean reachedEnd;

		public ResultListView(Context context) {
			super(context);
		}
	}

	private BaseActivity activity;
	private ActionItem actionItem;
	private ShopHomeResponse shopHome;
	private HeaderView headerView;
	private EditText searchEdit;
	private ResultListView listView;
	private Handler uiHandler = new Handler();
	private Dialog progressDialog;
	private SearchResultAdapter adapter;
	/**
	 * Items collected across pages; rows is a separate list set through setRows.
	 */
	private ArrayList allItems = new ArrayList();
	private ArrayList rows = new ArrayList();
	private boolean searchMode;
	private boolean newSearch;
	private boolean loadingMore;
	private int pageIndex;
	private int pageCount;
	/**
	 * getKeywords and setKeywords use this field; paging reads lastKeywords, the words last passed
	 * to search.
	 */
	private String keywords = "";
	private String lastKeywords = "";

	public WeShopShopHomeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		headerView = new HeaderView(context);
		addView(headerView);
		RelativeLayout box = new RelativeLayout(context);
		searchEdit = new EditText(context);
		searchEdit.setHint(unnamed.R.string.edittext_shop_search_hint);
		searchEdit.setSingleLine(true);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		// Not focusable at first, so the first tap reaches onClick instead of opening the
		// keyboard.
		searchEdit.setFocusable(false);
		searchEdit.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new ShopHomeEditorActionListener(this));
		// -2 is WRAP_CONTENT; onClick later widens the box to MATCH_PARENT.
		box.addView(searchEdit, new RelativeLayout.LayoutParams(-2, -2));
		addView(box);
		listView = new ResultListView(context);
		listView.setOnTouchListener(new ResetSearchTouchListener(this));
		listView.setOnScrollListener(this);
		addView(listView, new LinearLayout.LayoutParams(-1, -1));
	}

	public void bind(BaseActivity activity, ActionItem actionItem, ShopHomeResponse shopHome) {
		this.activity = activity;
		this.actionItem = actionItem;
		this.shopHome = shopHome;
		progressDialog = LoadingDialog.create(activity);
		uiHandler.post(new ShopHomeUpdater(this));
	}

	public void search(long cid, String tag, String kw) {
		// Page 0 starts the list over; any other page appends to allItems.
		if (pageIndex == 0) {
			allItems.clear();
		}
		lastKeywords = kw;
		// Shown before the thread starts, so onScroll sees it at once and doesn't request the same
		// page again.
		progressDialog.show();
		new Thread(new SearchItemsLoader(this, cid, tag, kw)).start();
	}

	/** 点击搜索框：展开、获得焦点并弹出键盘，进入搜索状态 */
	public void onClick(View v) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchEdit.getLayoutParams();
		// -1 is MATCH_PARENT; the change is posted so it applies on the handler's thread.
		params.width = -1;
		uiHandler.post(new LayoutParamsSetter(this, params));
		// Focus is enabled only now, on the first tap.
		searchEdit.setFocusable(true);
		searchEdit.setFocusableInTouchMode(true);
		searchEdit.requestFocus();
		// The keyboard task runs after 300 ms on the Timer's own thread.
		new Timer().schedule(new ShowKeyboardTask(this), 300);
		setSearchMode(this, true);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Fires when the list has rows, its last row is visible, the end hasn't been reached and
		// no search is in flight. Example: after page 0 loads and the user reaches the end,
		// pageIndex becomes 1 and page 1 is fetched with the same keywords. A list shorter than
		// the screen meets this condition as soon as onScroll is called.
		if (total > 0 && first + visible >= total && !listView.reachedEnd && !progressDialog.isShowing()) {
			pageIndex++;
			loadingMore = true;
			// The tag is always empty and the category is the shop's, so paging repeats only the
			// keywords.
			search(shopHome.categoryId, "", lastKeywords);
		}
	}

	public static BaseActivity getActivity(WeShopShopHomeView v) {
		return v.activity;
	}

	public static EditText getSearchEdit(WeShopShopHomeView v) {
		return v.searchEdit;
	}

	public static void setSearchMode(WeShopShopHomeView v, boolean searchMode) {
		v.searchMode = searchMode;
		// The cursor shows only in search mode.
		v.searchEdit.setCursorVisible(searchMode);
	}

	public static HeaderView getHeaderView(WeShopShopHomeView v) {
		return v.headerView;
	}

	public static void setNewSearch(WeShopShopHomeView v, boolean newSearch) {
		v.newSearch = newSearch;
	}

	public static boolean isNewSearch(WeShopShopHomeView v) {
		return v.newSearch;
	}

	public static void setPageIndex(WeShopShopHomeView v, int pageIndex) {
		v.pageIndex = pageIndex;
	}

	public static int getPageIndex(WeShopShopHomeView v) {
		return v.pageIndex;
	}

	public static void setCurrentPage(WeShopShopHomeView v, int page) {
		// Writes the same field as setPageIndex.
		v.pageIndex = page;
	}

	public static void setKeywords(WeShopShopHomeView v, String keywords) {
		v.keywords = keywords;
	}

	public static String getKeywords(WeShopShopHomeView v) {
		return v.keywords;
	}

	public static long getCategoryId(WeShopShopHomeView v) {
		return v.shopHome.categoryId;
	}

	public static ActionItem getActionItem(WeShopShopHomeView v) {
		return v.actionItem;
	}

	public static ArrayList getAllItems(WeShopShopHomeView v) {
		return v.allItems;
	}

	public static boolean isLoadingMore(WeShopShopHomeView v) {
		return v.loadingMore;
	}

	public static void setLoadingMore(WeShopShopHomeView v, boolean loadingMore) {
		v.loadingMore = loadingMore;
	}

	public static ArrayList buildRows(WeShopShopHomeView v, ArrayList items) {
		// Returns a new list with the same elements; adding to or removing from one doesn't change
		// the other.
		return new ArrayList(items);
	}

	public static void setRows(WeShopShopHomeView v, ArrayList rows) {
		v.rows = rows;
	}

	public static ArrayList getRows(WeShopShopHomeView v) {
		return v.rows;
	}

	public static void setPageCount(WeShopShopHomeView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static int getPageCount(WeShopShopHomeView v) {
		return v.pageCount;
	}

	public static ResultListView getListView(WeShopShopHomeView v) {
		return v.listView;
	}

	public static Handler getUiHandler(WeShopShopHomeView v) {
		return v.uiHandler;
	}

	public static Dialog getProgressDialog(WeShopShopHomeView v) {
		return v.progressDialog;
	}

	public static void showError(WeShopShopHomeView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(unnamed.R.string.dialog_title).setMessage(message)
				.setPositiveButton(unnamed.R.string.close, new ShopHomeDismissDialogListener(v)).show();
	}

	public static SearchResultAdapter getAdapter(WeShopShopHomeView v) {
		return v.adapter;
	}

	public static void setAdapter(WeShopShopHomeView v, SearchResultAdapter adapter) {
		v.adapter = adapter;
	}

	public static void refreshShopHome(WeShopShopHomeView v) {
		// The header shows the shop name, a line break, then the summary; the name also becomes
		// the activity title.
		v.headerView.setText(v.shopHome.name + "\n" + v.shopHome.summary);
		v.activity.setActivityTitle(v.shopHome.name);
	}
}
