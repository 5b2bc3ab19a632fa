/*
 * Shows items as large square cards in a horizontal Gallery, with a row of tabs underneath that
 * switches the source action. init registers activity callbacks and calls reload. reload resets
 * paging, shows a new loading dialog and runs loadTask on a thread. Results come back through
 * onDataLoaded, which posts a GalleryUpdateTask to the GalleryHandler. initTabs must run after
 * data has been set, because the gallery's selection listener captures the current data object.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.GalleryDataCallback;
import unnamed.GalleryDialogClickListener;
import unnamed.GalleryHandler;
import unnamed.GalleryItemSelectedListener;
import unnamed.GalleryLoadTask;
import unnamed.GalleryTextAdapter;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * 大图轮播列表：横向滑动的卡片（商品或图片），底部是切换列表的标签
 */
public class CListGalleryView extends LinearLayout {
	/**
	 * A GalleryHandler subclass created on the UI thread; GalleryUpdateTask runs and load results
	 * are handled through it.
	 */
	public Handler handler = new GalleryHandler(this);
	private BaseActivity activity;
	private GalleryData data;
	private LoadingDialog loadingDialog;
	private GalleryLoadTask loadTask = new GalleryLoadTask(this);
	private ArrayList pageItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	/**
	 * Fixed in the constructor from the screen width; cards are square.
	 */
	private int itemWidth, itemHeight;
	/**
	 * Starts at 1. reload sets it back, and nextPage or setPage move it forward.
	 */
	private int page = 1;
	private ActionItem actionItem;
	/**
	 * refresh starts true and reload sets it true again, marking a load from page one.
	 */
	private boolean refresh = true, loading, firstLoad = true;
	/**
	 * Index of actionItem within data.actions; setActionItem updates it.
	 */
	private int selectedIndex;
	private Gallery gallery;
	private GridView tabs;

	public CListGalleryView(Context context) {
		super(context);
		// The context must be a BaseActivity; the screen width and the callback fields come from
		// it.
		this.activity = (BaseActivity) context;
		setOrientation(VERTICAL);
		// Multiplying before dividing keeps precision in integer math: a width of 720 gives 576,
		// and 721 gives 2884/5, truncated to 576.
		this.itemWidth = this.activity.screenWidth * 4 / 5;
		this.itemHeight = this.itemWidth;
		this.gallery = new Gallery(context);
		this.gallery.setSpacing(10);
		addView(this.gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.tabs = new GridView(context);
		addView(this.tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void init(ActionItem item) {
		this.actionItem = item;
		this.activity.resumeCallback = new GalleryDataCallback(this);
		this.activity.reloadCallback = new unnamed.GalleryReloadCallback(this);
		reload(this);
	}

	public void initTabs(ArrayList<ActionItem> list) {
		// Math.max keeps at least one column even when the action list is empty.
		this.tabs.setNumColumns(Math.max(1, list.size()));
		this.tabs.setAdapter(new GalleryTextAdapter(this, list));
		// The listener keeps the data object current at this call, so a later setData is not
		// visible to it until initTabs runs again.
		this.gallery.setOnItemSelectedListener(new GalleryItemSelectedListener(this, this.data));
	}

	/**
	 * 加载失败：列出状态中的动作，再加重试（除非禁止）和关闭
	 */
	public void showLoadError(BaseActivity activity, LoadResult result) {
		this.loading = false;
		// The same array is passed to the click listener, so a clicked index maps back to the
		// label that was shown.
		CharSequence[] items = result.choices(activity);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new GalleryDialogClickListener(this, result, activity, items)).show();
	}

	public static BaseActivity getActivity(CListGalleryView v) {
		return v.activity;
	}

	public static GalleryData getData(CListGalleryView v) {
		return v.data;
	}

	public static void setData(CListGalleryView v, GalleryData data) {
		v.data = data;
	}

	public static LoadingDialog getLoadingDialog(CListGalleryView v) {
		return v.loadingDialog;
	}

	public static void setLoadingDialog(CListGalleryView v, LoadingDialog dialog) {
		v.loadingDialog = dialog;
	}

	public static Runnable getLoadTask(CListGalleryView v) {
		return v.loadTask;
	}

	public static ArrayList getPageItems(CListGalleryView v) {
		return v.pageItems;
	}

	public static ArrayList getImageItems(CListGalleryView v) {
		return v.imageItems;
	}

	public static int getItemWidth(CListGalleryView v) {
		return v.itemWidth;
	}

	public static int getItemHeight(CListGalleryView v) {
		return v.itemHeight;
	}

	public static int getPage(CListGalleryView v) {
		return v.page;
	}

	public static void setPage(CListGalleryView v, int page) {
		v.page = page;
	}

	public static void nextPage(CListGalleryView v) {
		v.page++;
	}

	public static int getPageCount(CListGalleryView v) {
		// Reports one page until data has been stored.
		return v.data == null ? 1 : v.data.pageInfo.pageCount;
	}

	public static ActionItem getActionItem(CListGalleryView v) {
		return v.actionItem;
	}

	public static void setActionItem(CListGalleryView v, ActionItem item) {
		v.actionItem = item;
		// data must already be set, or this throws NullPointerException. indexOf returns -1 when
		// the item is not among data.actions.
		v.selectedIndex = v.data.actions.indexOf(item);
	}

	public static boolean isRefresh(CListGalleryView v) {
		return v.refresh;
	}

	public static void setRefresh(CListGalleryView v, boolean refresh) {
		v.refresh = refresh;
	}

	public static boolean isLoading(CListGalleryView v) {
		return v.loading;
	}

	public static void setLoading(CListGalleryView v, boolean loading) {
		v.loading = loading;
	}

	public static void setFirstLoad(CListGalleryView v, boolean firstLoad) {
		v.firstLoad = firstLoad;
	}

	public static String getListParam(CListGalleryView v) {
		return null;
	}

	public static void onDataLoaded(CListGalleryView v) {
		v.handler.post(new unnamed.GalleryUpdateTask(v));
	}

	/**
	 * 从第一页重新加载当前动作
	 */
	public static void reload(CListGalleryView v) {
		v.page = 1;
		v.refresh = true;
		// Each reload creates a new dialog and keeps it in loadingDialog, where getLoadingDialog
		// can reach it.
		v.loadingDialog = LoadingDialog.create(v.activity);
		v.loadingDialog.show();
		// The page and refresh fields are reset before the thread starts, so the task sees page 1.
		new Thread(v.loadTask).start();
	}

	public static int getSelectedIndex(CListGalleryView v) {
		return v.selectedIndex;
	}

	public static Gallery getGallery(CListGalleryView v) {
		return v.gallery;
	}

	public static void updateTabs(CListGalleryView v, ArrayList<ActionItem> list) {
		// A static entry point for helpers; it only passes the list to initTabs.
		v.initTabs(list);
	}
}
