/*
 * A two-column grid of image-and-title cells, filled page by page from OrderApi.loadList.
 * refreshGrid resets paging, shows the loading dialog and runs loadTask on a new thread. The task
 * posts its outcome back to the UI thread, which dismisses the dialog and either reports an error
 * or stores the page and hands it on through GridReloadCallback. GridAdapter holds the rows: a
 * page with index 1 or lower replaces them, and any later page is appended. Scroll handling is
 * left to GridScrollListener, which reaches the paging state through the static accessors.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionAdapter;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.GalleryData;
import unnamed.GridReloadCallback;
import unnamed.GridScrollListener;
import unnamed.ListItem;
import unnamed.LoadingDialog;
import unnamed.OrderApi;

/**
 * 图文网格：每格一张图和一行标题，滚到底部加载下一页
 */
public class CListGridImgTxtView extends GridView {
	private BaseActivity activity;
	private Handler handler = new Handler();
	private ActionItem item;
	private GalleryData data;
	private GridAdapter adapter = new GridAdapter();
	private LoadingDialog loadingDialog;
	/**
	 * pageIndex is the page the next load requests; lastRequested is -1 after each refresh.
	 */
	private int pageIndex = 1, lastRequested = -1;
	private boolean loading;

	private Runnable loadTask = new Runnable() {
		public void run() {
			// Set on the worker thread before the request, so isLoading reports a load in progress
			// until the UI-thread callback clears it.
			loading = true;
			GalleryData result = null;
			try {
				// If any exception is thrown, result stays null, and the UI-thread branch below
				// reports it as a system error.
				result = OrderApi.loadList(activity, item, "", pageIndex, 0, null);
			} catch (Exception e) {
				OrderApi.logError("CListGridImgTxtView", "load", e);
			}
			// A final copy is needed so the anonymous Runnable can capture the result.
			final GalleryData page = result;
			handler.post(new Runnable() {
				public void run() {
					// The dialog is dismissed on every outcome: null, failure or success.
					loadingDialog.dismiss();
					loading = false;
					if (page == null) {
						ActionDispatcher.showError(activity, activity.getString(R.string.system_error), null);
					} else if (!page.status.success) {
						ActionDispatcher.showError(activity, page.status.message, page.status);
					} else {
						// data is replaced only on success, so getPageCount keeps the previous
						// count after an error.
						data = page;
						new GridReloadCallback(CListGridImgTxtView.this).load();
						activity.applyPageData(page);
					}
				}
			});
		}
	};

	public CListGridImgTxtView(Context context) {
		super(context);
		this.activity = (BaseActivity) context;
		// Two columns, matching the cell size of half the screen width in getView.
		setNumColumns(2);
		setAdapter(this.adapter);
		setOnScrollListener(new GridScrollListener(this));
		// Created once and reused, both by refreshGrid and by getLoadingDialog callers.
		this.loadingDialog = LoadingDialog.create(context);
	}

	public void init(ActionItem item) {
		this.item = item;
		this.activity.reloadCallback = new unnamed.GridRefreshCallback(this);
		// Starts the first load right away; unlike the other list views, this one registers only a
		// reload callback.
		refreshGrid(this);
	}

	/** 图文格子的数据；loadData 把一页加进来，第一页先清空 */
	public final class GridAdapter extends BaseAdapter {
		private ArrayList<ListItem> items = new ArrayList<ListItem>();

		public void loadData(GalleryData page) {
			// The page's own pageIndex decides, not the view's field. Page 1 clears the rows and
			// adds its items; page 2 appends its items after them.
			if (page.pageInfo.pageIndex <= 1) {
				this.items.clear();
			}
			this.items.addAll(page.items);
			notifyDataSetChanged();
		}

		public int getCount() {
			return this.items.size();
		}

		public Object getItem(int position) {
			return this.items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			final ListItem cell = this.items.get(position);
			// The cell side is half the screen width; for example, 720 gives 360×360, and the
			// image URL asks for that size.
			int size = activity.screenWidth / 2;
			// A new cell is built only when no recycled view is passed in; a recycled view keeps
			// the image at child 0 and the text at child 1.
			if (view == null) {
				LinearLayout box = new LinearLayout(activity);
				box.setOrientation(LinearLayout.VERTICAL);
				box.addView(new ImageView(activity), new LinearLayout.LayoutParams(size, size));
				box.addView(new TextView(activity));
				view = box;
			}
			ImageView image = (ImageView) ((ViewGroup) view).getChildAt(0);
			activity.imageLoader.loadImage(activity, OrderApi.buildImageUrl(activity, cell.imageUrl, size, size), image,
					activity.defaultDrawable, size, size, null, 0);
			((TextView) ((ViewGroup) view).getChildAt(1)).setText(cell.title);
			// A fresh listener on every bind captures this position's cell, so a recycled view
			// opens its current item.
			view.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The default action can be null, and then a tap does nothing.
					ActionItem action = ActionAdapter.defaultAction(cell);
					if (action != null) {
						ActionDispatcher.dispatch(activity, action, null);
					}
				}
			});
			return view;
		}
	}

	public static GridAdapter getAdapter(CListGridImgTxtView v) {
		return v.adapter;
	}

	public static GalleryData getData(CListGridImgTxtView v) {
		return v.data;
	}

	public static int getLastRequested(CListGridImgTxtView v) {
		return v.lastRequested;
	}

	public static void setLastRequested(CListGridImgTxtView v, int position) {
		v.lastRequested = position;
	}

	public static int getPageIndex(CListGridImgTxtView v) {
		return v.pageIndex;
	}

	public static int getPageCount(CListGridImgTxtView v) {
		return v.data == null ? 1 : v.data.pageInfo.pageCount;
	}

	public static void nextPage(CListGridImgTxtView v) {
		v.pageIndex++;
	}

	public static boolean isLoading(CListGridImgTxtView v) {
		return v.loading;
	}

	public static void setLoading(CListGridImgTxtView v, boolean loading) {
		v.loading = loading;
	}

	public static Dialog getLoadingDialog(CListGridImgTxtView v) {
		return v.loadingDialog;
	}

	public static Runnable getLoadTask(CListGridImgTxtView v) {
		return v.loadTask;
	}

	/**
	 * 从第一页重新加载
	 */
	public static void refreshGrid(CListGridImgTxtView v) {
		// The adapter is not cleared here; the old cells stay until a page with index 1 or lower
		// arrives.
		v.pageIndex = 1;
		v.lastRequested = -1;
		v.loadingDialog.show();
		new Thread(v.loadTask).start();
	}
}
