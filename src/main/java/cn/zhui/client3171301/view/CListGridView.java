/*
 * Shows a row of action tabs above a three-column grid of square image cells. init and refreshList
 * show the progress dialog and run GridLoadTask on a new thread. The task's outcome reaches the UI
 * thread through onLoadComplete, which posts a GridListRefresher, or through showResult on
 * failure. setSelectedAction switches the request to another action; refreshList then reloads from
 * page one. The static accessors expose the private state to these helper classes.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ActionItem;
import unnamed.GridActionListAdapter;
import unnamed.GalleryData;
import unnamed.GridItemClickListener;
import unnamed.GridListRefresher;
import unnamed.GridLoadTask;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * 图片网格列表：上方是动作列表，下方是方形图片格子
 */
public class CListGridView extends LinearLayout {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private GridLoadTask loadTask = new GridLoadTask(this);
	private LoadingDialog progressDialog;
	/**
	 * Lists reachable only through getGridItems and getImageItems.
	 */
	private ArrayList gridItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private GalleryData result;
	/**
	 * The action being loaded; setSelectedAction replaces it.
	 */
	private ActionItem request;
	/**
	 * page starts at 1; itemSize is fixed in the constructor; selectedIndex is the position of
	 * request within result.actions.
	 */
	private int page = 1, itemSize, selectedIndex;
	/**
	 * reset starts true, and refreshList sets it true again; setReset changes it.
	 */
	private boolean reset = true, loading, loadPending;
	private GridView actionList, gridView;

	public CListGridView(Context context) {
		super(context);
		// The context must be a BaseActivity.
		this.activity = (BaseActivity) context;
		setOrientation(VERTICAL);
		// One third of the screen width per cell, matching the three columns; for example, 720
		// gives 240.
		this.itemSize = this.activity.screenWidth / 3;
		this.actionList = new GridView(context);
		addView(this.actionList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		this.gridView = new GridView(context);
		this.gridView.setNumColumns(3);
		addView(this.gridView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// A single dialog, shown by init and refreshList and dismissed by showResult.
		this.progressDialog = LoadingDialog.create(context);
	}

	public void init(ActionItem item) {
		this.request = item;
		// Unlike refreshList, init relies on the field defaults (page 1, reset true) rather than
		// setting them again.
		this.progressDialog.show();
		new Thread(this.loadTask).start();
	}

	public void showActions(ArrayList<ActionItem> actions) {
		// At least one column, so an empty action list still gives the grid a valid column count.
		this.actionList.setNumColumns(Math.max(1, actions.size()));
		this.actionList.setAdapter(new GridActionListAdapter(this, actions));
	}

	/**
	 * 加载失败：列出状态中的动作，再加重试（除非禁止）和关闭
	 */
	public void showResult(BaseActivity activity, LoadResult info) {
		// The progress dialog is closed and loading is cleared before the choice dialog opens.
		this.progressDialog.dismiss();
		this.loading = false;
		CharSequence[] items = info.choices(activity);
		// The same items array goes to the listener, so a clicked index matches the shown label.
		new AlertDialog.Builder(activity).setTitle(info.message)
				.setItems(items, new GridItemClickListener(this, info, activity, items)).show();
	}

	public static BaseActivity getActivity(CListGridView v) {
		return v.activity;
	}

	public static ArrayList getGridItems(CListGridView v) {
		return v.gridItems;
	}

	public static ArrayList getImageItems(CListGridView v) {
		return v.imageItems;
	}

	public static GridView getGridView(CListGridView v) {
		return v.gridView;
	}

	public static Handler getHandler(CListGridView v) {
		return v.handler;
	}

	public static int getItemSize(CListGridView v) {
		return v.itemSize;
	}

	public static Runnable getLoadTask(CListGridView v) {
		return v.loadTask;
	}

	public static int getPage(CListGridView v) {
		return v.page;
	}

	public static void setPage(CListGridView v, int page) {
		v.page = page;
	}

	public static LoadingDialog getProgressDialog(CListGridView v) {
		return v.progressDialog;
	}

	public static ActionItem getRequest(CListGridView v) {
		return v.request;
	}

	public static GalleryData getResult(CListGridView v) {
		return v.result;
	}

	public static void setResult(CListGridView v, GalleryData result) {
		v.result = result;
	}

	public static int getSelectedIndex(CListGridView v) {
		return v.selectedIndex;
	}

	public static String getSortType(CListGridView v) {
		return null;
	}

	public static boolean isReset(CListGridView v) {
		return v.reset;
	}

	public static void setReset(CListGridView v, boolean reset) {
		v.reset = reset;
	}

	public static void onLoadComplete(CListGridView v) {
		// Moves the grid update onto the handler's thread.
		v.handler.post(new GridListRefresher(v));
	}

	public static void refreshActions(CListGridView v, ArrayList<ActionItem> actions) {
		v.showActions(actions);
	}

	/**
	 * 按新选中的动作从第一页重新加载
	 */
	public static void refreshList(CListGridView v) {
		// Paging is reset before the thread starts, so the task reads page 1.
		v.page = 1;
		v.reset = true;
		v.progressDialog.show();
		new Thread(v.loadTask).start();
	}

	public static void setLoadPending(CListGridView v, boolean pending) {
		v.loadPending = pending;
	}

	public static void setLoading(CListGridView v, boolean loading) {
		v.loading = loading;
	}

	public static void setSelectedAction(CListGridView v, ActionItem item) {
		v.request = item;
		// result must be set, or this throws NullPointerException; indexOf returns -1 when the
		// item is not among result.actions.
		v.selectedIndex = v.result.actions.indexOf(item);
	}
}
