/*
 * Lists nearby shops under a district picker and a keyword search box, with a list that pages on
 * scroll. The constructor builds the search bar and list and wires the helper listeners. init then
 * fills the districts, builds the shared district dialog, takes the first page of shops and runs
 * AroundLoadCallback. Paging, keyword, loading and result state live in plain fields that the
 * helper classes read and write through the static accessors. The loads counter is atomic so it
 * can be shared across threads.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionItem;
import unnamed.AdapterCallback;
import unnamed.AroundCategoryAdapter;
import unnamed.AroundDistrictItemClickListener;
import unnamed.AroundItemClickListener;
import unnamed.AroundListScrollListener;
import unnamed.AroundLoadCallback;
import unnamed.AroundLoadTask;
import unnamed.AroundShopAdapter;
import unnamed.DismissDialogListener;
import unnamed.District;
import unnamed.ScrollCallback;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopList;

/**
 * 附近门店：地区筛选、关键字搜索，滚到底部加载下一页
 */
public class WeShopAroundView extends LinearLayout implements View.OnClickListener {

	/** 记录列表的滚动状态，并把滚动交给翻页监听 */
	public static class ScrollState implements AdapterCallback, AbsListView.OnScrollListener {
		/**
		 * Holds the last value from onScrollStateChanged, one of the AbsListView scroll state
		 * constants, and is readable through getState.
		 */
		private int state;
		private ScrollCallback callback;

		public int getState() {
			return state;
		}

		public void onScrollStateChanged(AbsListView view, int scrollState) {
			state = scrollState;
		}

		/**
		 * Forwards every scroll callback, so callback must be set before this listener is
		 * attached.
		 */
		public void onScroll(AbsListView view, int first, int visible, int total) {
			callback.onScroll(first, visible, total);
		}
	}

	/**
	 * Static, so every instance shares the dialog built by the most recent init; before any init
	 * there is no dialog for onClick to show.
	 */
	private static Dialog districtDialog;

	public InputMethodManager inputMethodManager;
	private BaseActivity activity;
	private ArrayList districts;
	private District district;
	private ActionItem action;
	private ShopList shopResult;
	private ArrayList shops = new ArrayList();
	private AroundShopAdapter shopAdapter;
	private ListView shopList;
	private TextView districtLabel;
	private EditText searchInput;
	private ImageView searchIcon;
	private ScrollState scrollListener = new ScrollState();
	/**
	 * An atomic counter handed out through getLoads, so callers on different threads see one
	 * consistent value.
	 */
	private AtomicInteger loads = new AtomicInteger();
	private String keyword = "";
	/**
	 * Pages count from 1; pageCount stays 0 until a result sets it.
	 */
	private int pageIndex = 1;
	private int pageCount;
	/**
	 * Stays -1 until a visible position has been recorded.
	 */
	private int lastVisibleIndex = -1;
	private boolean loading;
	private boolean firstPage = true;

	public WeShopAroundView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		LinearLayout bar = new LinearLayout(context);
		districtLabel = new TextView(context);
		districtLabel.setPadding(20, 20, 20, 20);
		districtLabel.setOnClickListener(this);
		bar.addView(districtLabel);
		searchIcon = new ImageView(context);
		searchIcon.setImageResource(android.R.drawable.ic_menu_search);
		bar.addView(searchIcon);
		searchInput = new EditText(context);
		searchInput.setSingleLine(true);
		searchInput.setHint(unnamed.R.string.edittext_shop_search_hint);
		searchInput.setCursorVisible(false);
		searchInput.setOnClickListener(new SearchBoxClickListener(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		// Width 0 with weight 1 lets the box take whatever width the label and icon leave; -2 is a
		// wrap-content height.
		bar.addView(searchInput, new LinearLayout.LayoutParams(0, -2, 1));
		addView(bar);
		shopList = new ListView(context);
		shopList.setOnItemClickListener(new AroundItemClickListener(this));
		// Set before the listener is attached, because AbsListView calls onScroll as soon as a
		// scroll listener is set, and ScrollState would otherwise forward to null.
		scrollListener.callback = new AroundListScrollListener(this);
		shopList.setOnScrollListener(scrollListener);
		addView(shopList, new LinearLayout.LayoutParams(-1, -1));
	}

	/**
	 * The districts list belongs to the caller. When it is empty it is filled in place from the
	 * first result's districts, so the caller sees the additions too.
	 */
	public void init(BaseActivity activity, ArrayList districts, ActionItem action, ShopList shopList) {
		this.activity = activity;
		this.districts = districts;
		this.action = action;
		if (districts.isEmpty()) {
			districts.addAll(shopList.districts);
		}
		// Shows the first district's name, or an empty label when neither source has any
		// districts.
		districtLabel.setText(districts.isEmpty() ? "" : ((District) districts.get(0)).name);
		ListView list = new ListView(activity);
		list.setAdapter(new AroundCategoryAdapter(this, activity, districts));
		list.setOnItemClickListener(new AroundDistrictItemClickListener(this));
		districtDialog = new AlertDialog.Builder(activity).setView(list)
				.setNegativeButton(unnamed.R.string.close, new DismissDialogListener(this)).create();
		// The first page comes in with the call, so shops starts with its items and shopResult
		// keeps the whole result.
		shops.addAll(shopList.shops);
		shopResult = shopList;
		// Runs right away on the calling thread, after every field above is set.
		new AroundLoadCallback(this).run();
	}

	/** 点击地区标签：选择地区 */
	public void onClick(View v) {
		districtDialog.show();
	}

	/**
	 * These static accessors are how the helper listeners and tasks created with this view read
	 * and change its private state.
	 */
	public static BaseActivity getActivity(WeShopAroundView v) {
		return v.activity;
	}

	public static ArrayList getDistricts(WeShopAroundView v) {
		return v.districts;
	}

	public static void setDistrict(WeShopAroundView v, District district) {
		v.district = district;
	}

	public static District getDistrict(WeShopAroundView v) {
		return v.district;
	}

	public static Dialog getDistrictDialog() {
		return districtDialog;
	}

	public static TextView getDistrictLabel(WeShopAroundView v) {
		return v.districtLabel;
	}

	public static void setPageIndex(WeShopAroundView v, int pageIndex) {
		v.pageIndex = pageIndex;
	}

	public static int getPageIndex(WeShopAroundView v) {
		return v.pageIndex;
	}

	public static void setPageCount(WeShopAroundView v, int pageCount) {
		v.pageCount = pageCount;
	}

	public static int getPageCount(WeShopAroundView v) {
		return v.pageCount;
	}

	public static void nextPage(WeShopAroundView v) {
		v.pageIndex++;
	}

	public static ArrayList getShops(WeShopAroundView v) {
		return v.shops;
	}

	/** 新的一次加载，此时编号，之前开始的加载的结果就不再用 */
	public static Runnable getLoadTask(WeShopAroundView v) {
		// Each call builds a new task object.
		return new AroundLoadTask(v);
	}

	public static AtomicInteger getLoads(WeShopAroundView v) {
		return v.loads;
	}

	public static ScrollState getScrollListener(WeShopAroundView v) {
		return v.scrollListener;
	}

	public static EditText getSearchInput(WeShopAroundView v) {
		return v.searchInput;
	}

	public static View getSearchIcon(WeShopAroundView v) {
		return v.searchIcon;
	}

	public static int getLastVisibleIndex(WeShopAroundView v) {
		return v.lastVisibleIndex;
	}

	public static void setLastVisibleIndex(WeShopAroundView v, int index) {
		v.lastVisibleIndex = index;
	}

	public static boolean isLoading(WeShopAroundView v) {
		return v.loading;
	}

	public static void setLoading(WeShopAroundView v, boolean loading) {
		v.loading = loading;
	}

	public static void setFirstPage(WeShopAroundView v, boolean firstPage) {
		v.firstPage = firstPage;
	}

	public static ShopList getShopResult(WeShopAroundView v) {
		return v.shopResult;
	}

	public static void setShopResult(WeShopAroundView v, ShopList shopResult) {
		v.shopResult = shopResult;
	}

	public static AroundShopAdapter getShopAdapter(WeShopAroundView v) {
		return v.shopAdapter;
	}

	public static void setShopAdapter(WeShopAroundView v, AroundShopAdapter adapter) {
		v.shopAdapter = adapter;
	}

	public static ListView getShopList(WeShopAroundView v) {
		return v.shopList;
	}

	/**
	 * The alert's close button uses the same dismiss listener as the district dialog.
	 */
	public static void showError(WeShopAroundView v, BaseActivity activity, String message) {
		new AlertDialog.Builder(activity).setTitle(unnamed.R.string.dialog_title).setMessage(message)
				.setPositiveButton(unnamed.R.string.close, new DismissDialogListener(v)).show();
	}

	public static ActionItem getAction(WeShopAroundView v) {
		return v.action;
	}

	public static String getKeyword(WeShopAroundView v) {
		return v.keyword;
	}

	public static void setKeyword(WeShopAroundView v, String keyword) {
		v.keyword = keyword;
	}
}
