/*
 * Shows a paged list of the user's orders under a home button and a hint line, with a "loading"
 * footer while a further page is fetched. setData or showOrder takes a first page and renders it
 * at once through OrderListUpdater. Later pages start from onScroll on a background
 * OrderLoadRunnable, and onOrdersLoaded posts the updater to the view's handler. The page counter,
 * loading flag, order list and adapter are kept in fields that the static accessors expose to code
 * handed this view.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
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
import java.util.ArrayList;
import unnamed.AdapterCallback;
import unnamed.LoadCallback;
import unnamed.MyOrderDismissListener;
import unnamed.MyOrderInfo;
import unnamed.MyOrderMainLaunchListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListUpdater;
import unnamed.OrderLoadRunnable;

public class WeShopMyOrderView extends LinearLayout implements AdapterCallback, LoadCallback, AbsListView.OnScrollListener {
	private BaseActivity activity;
	/**
	 * Bound to the thread that constructs the view, so runnables posted to it run on that thread's
	 * looper, not on a loader thread.
	 */
	private Handler handler = new Handler();
	private MyOrderInfo orderResult;
	private String actionParam;
	private int page = 1;
	/**
	 * Set true when onScroll starts a page and cleared only through setLoading; while it is true
	 * no further page is requested.
	 */
	private boolean loading;
	private ArrayList orders = new ArrayList();
	private OrderListAdapter orderAdapter;
	private ListView listView;
	private View footerView;
	private TextView hintText;

	public WeShopMyOrderView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		Button home = new Button(context);
		home.setText(R.string.order_home);
		home.setOnClickListener(new MyOrderMainLaunchListener(this));
		addView(home);
		hintText = new TextView(context);
		addView(hintText);
		listView = new ListView(context);
		footerView = new TextView(context);
		((TextView) footerView).setText(R.string.loading);
		// Added with isSelectable false so the footer can't be clicked; it stays GONE until a
		// further page is being fetched.
		listView.addFooterView(footerView, null, false);
		footerView.setVisibility(GONE);
		listView.setOnScrollListener(this);
		// -1 is MATCH_PARENT, so the list takes the rest of the layout below the button and the
		// hint.
		addView(listView, new LayoutParams(-1, -1));
	}

	public void setData(BaseActivity activity, MyOrderInfo info, String hint, String actionParam) {
		// Stored before showOrder because the updater runs straight away and can reach these
		// fields through the static accessors.
		this.activity = activity;
		this.actionParam = actionParam;
		hintText.setText(hint);
		showOrder(info);
	}

	public void showOrder(MyOrderInfo info) {
		orderResult = info;
		// A fresh list rather than clear(), so a list handed out earlier through getOrders keeps
		// its contents.
		orders = new ArrayList();
		page = 1;
		// Runs on the caller's thread without the handler, unlike onOrdersLoaded, which posts it.
		new OrderListUpdater(this).run();
	}

	public void load() {
		orders = new ArrayList();
		page = 1;
		// Starts again at page 1 on a new thread, without setting loading or showing the footer.
		new Thread(new OrderLoadRunnable(this)).start();
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Fires only when no page is in flight, a first page has been shown, the last row (the
		// footer counts) is on screen, the list holds more than the footer alone, and pages
		// remain. Example: with totalPages 3, page 1 leads to a fetch of page 2, then page 3; at
		// page 3 nothing more is requested.
		if (!loading && orderAdapter != null && first + visible >= total && total > 1 && page < orderResult.totalPages) {
			loading = true;
			page++;
			footerView.setVisibility(VISIBLE);
			new Thread(new OrderLoadRunnable(this)).start();
		}
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	public static BaseActivity getActivity(WeShopMyOrderView v) {
		return v.activity;
	}

	public static Handler getHandler(WeShopMyOrderView v) {
		return v.handler;
	}

	public static void setLoading(WeShopMyOrderView v, boolean loading) {
		v.loading = loading;
	}

	public static MyOrderInfo getOrderResult(WeShopMyOrderView v) {
		return v.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView v, MyOrderInfo result) {
		v.orderResult = result;
	}

	public static int getPage(WeShopMyOrderView v) {
		return v.page;
	}

	public static String getActionParam(WeShopMyOrderView v) {
		return v.actionParam;
	}

	public static void onOrdersLoaded(WeShopMyOrderView v) {
		// Posting lets a background thread hand the list update to the handler's thread.
		v.handler.post(new OrderListUpdater(v));
	}

	public static void showMessage(WeShopMyOrderView v, BaseActivity activity, String message) {
		// The footer is hidden first so it isn't left showing behind the message.
		v.footerView.setVisibility(GONE);
		new AlertDialog.Builder(activity).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new MyOrderDismissListener(v)).show();
	}

	public static View getFooterView(WeShopMyOrderView v) {
		return v.footerView;
	}

	public static ArrayList getOrders(WeShopMyOrderView v) {
		return v.orders;
	}

	public static OrderListAdapter getOrderAdapter(WeShopMyOrderView v) {
		return v.orderAdapter;
	}

	public static void setOrderAdapter(WeShopMyOrderView v, OrderListAdapter adapter) {
		v.orderAdapter = adapter;
	}

	public static AdapterCallback getAdapterCallback(WeShopMyOrderView v) {
		// Returns the view itself, typed as the callback it implements; getActionCallback does the
		// same for LoadCallback.
		return v;
	}

	public static ListView getListView(WeShopMyOrderView v) {
		return v.listView;
	}

	public static LoadCallback getActionCallback(WeShopMyOrderView v) {
		return v;
	}
}
