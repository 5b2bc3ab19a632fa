/*
 * Lists the user's coupons page by page, lets the user draw a coupon by code, and lets the user
 * answer a gifted coupon. onCreate builds the page, posts CouponReloadTask to the CouponHandler,
 * and shows a gift dialog when the action parameter carries logId. Network work runs on plain
 * threads through task classes. These read and write the list, the page counters and the loading
 * flag through the static accessors. The loading flag gates onScroll so only one scroll-triggered
 * page load starts at a time; showCouponList and setCoupons clear it.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import java.util.ArrayList;
import unnamed.AcceptCouponTask;
import unnamed.ActionItem;
import unnamed.CouponCodeConfirmListener;
import unnamed.CouponDrawTask;
import unnamed.CouponHandler;
import unnamed.CouponItem;
import unnamed.CouponItemClickListener;
import unnamed.CouponListAdapter;
import unnamed.CouponListResponse;
import unnamed.CouponPageLoadTask;
import unnamed.CouponReloadTask;
import unnamed.CouponListLoadTask;
import unnamed.DialogDismissListener;
import unnamed.CouponDrawCloseClickListener;
import unnamed.LoadingDialog;
import unnamed.RejectCouponTask;

public class MyCouponActivity extends Activity implements AbsListView.OnScrollListener {
	/**
	 * Created first in onCreate, before any task can reach it through getHandler.
	 */
	private CouponHandler handler;
	private LoadingDialog loadingDialog;
	private ArrayList<CouponItem> couponList;
	private CouponListView listView;
	private TextView emptyView;
	/**
	 * The page counter starts at 1. onScroll increments it, and refresh and refreshList reset it.
	 */
	private int currentPage = 1;
	/**
	 * Zero means the total is not yet known, which onScroll treats as no upper limit.
	 */
	private int totalPages;
	private int totalCount;
	/**
	 * Starts true so scrolling cannot start a page load before the first list arrives.
	 */
	private boolean loading = true;
	private CouponListResponse pageResponse;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CouponHandler(this);
		loadingDialog = LoadingDialog.create(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button draw = new Button(this);
		draw.setText(R.string.coupon_draw);
		draw.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showCodeDialog();
			}
		});
		layout.addView(draw);
		emptyView = new TextView(this);
		emptyView.setText(R.string.coupon_empty);
		emptyView.setVisibility(View.GONE);
		layout.addView(emptyView);
		listView = new CouponListView(this);
		TextView header = new TextView(this);
		header.setText(R.string.coupon_title);
		// The header is added as non-selectable but still counts as adapter position 0, so list
		// positions are one ahead of couponList indexes.
		listView.addHeaderView(header, null, false);
		listView.setOnItemClickListener(new CouponItemClickListener(this));
		listView.setOnScrollListener(this);
		// -1 is MATCH_PARENT, for both width and height.
		layout.addView(listView, new LinearLayout.LayoutParams(-1, -1));
		setContentView(layout);
		// The first load is posted, not run inline, so it starts after onCreate returns.
		handler.post(new CouponReloadTask(this));
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		if (item != null && item.actionParam != null && item.actionParam.contains("logId=")) {
			// Takes all text after "logId=" as the id, e.g. "a=1&logId=42" gives 42. Any text
			// after the number makes parseInt throw.
			showGiftDialog(Integer.parseInt(item.actionParam.substring(item.actionParam.indexOf("logId=") + 6)));
		}
	}

	/**
	 * The confirm listener receives both the input field and the dialog. The cancel button goes to
	 * DialogDismissListener.
	 */
	private void showCodeDialog() {
		Dialog dialog = new Dialog(this);
		dialog.setTitle(R.string.coupon_draw);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		EditText input = new EditText(this);
		layout.addView(input);
		Button ok = new Button(this);
		ok.setText(R.string.alert_yes);
		ok.setOnClickListener(new CouponCodeConfirmListener(this, input, dialog));
		layout.addView(ok);
		Button cancel = new Button(this);
		cancel.setText(R.string.alert_no);
		cancel.setOnClickListener(new DialogDismissListener(this, dialog));
		layout.addView(cancel);
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Accept and reject each run their task on a new thread with the same logId.
	 */
	private void showGiftDialog(final int logId) {
		new AlertDialog.Builder(this).setTitle(R.string.coupon_gift).setMessage(R.string.coupon_gift_question)
				.setPositiveButton(R.string.coupon_accept, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread(new AcceptCouponTask(MyCouponActivity.this, logId)).start();
					}
				}).setNegativeButton(R.string.coupon_reject, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						new Thread(new RejectCouponTask(MyCouponActivity.this, logId)).start();
					}
				}).show();
	}

	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Loads the next page only when no load is running, the list is not flagged as on its last
		// page, the list holds more than the header, the last row is visible, and pages remain.
		// E.g. a header plus 10 items gives a total of 11. Seeing rows 3 to 10 (first 3, visible
		// 8) gives 11 >= 11, and with currentPage 1 of 3, page 2 is requested.
		if (!loading && !listView.lastPageReached && total > 1 && first + visible >= total && (totalPages == 0 || currentPage < totalPages)) {
			// Set before the thread starts, so scroll events during the load are ignored.
			loading = true;
			currentPage++;
			new Thread(new CouponPageLoadTask(this)).start();
		}
	}

	public void onScrollStateChanged(AbsListView view, int state) {
	}

	/**
	 * A linear search by couponId that returns null when no coupon matches.
	 */
	private CouponItem findCoupon(int couponId) {
		for (CouponItem coupon : couponList) {
			if (coupon.couponId == couponId) {
				return coupon;
			}
		}
		return null;
	}

	/**
	 * onScroll reads the public flag; while it is true, no further page is requested.
	 */
	public static class CouponListView extends ListView {
		public boolean lastPageReached;

		public CouponListView(Context context) {
			super(context);
		}
	}

	public static Context getAppContext(MyCouponActivity a) {
		return a;
	}

	public static Context getContext(MyCouponActivity a) {
		return a;
	}

	public static Handler getHandler(MyCouponActivity a) {
		return a.handler;
	}

	public static LoadingDialog getLoadingDialog(MyCouponActivity a) {
		return a.loadingDialog;
	}

	/**
	 * The loading dialog is shown on the calling thread before the draw request starts on a new
	 * thread, so call this from the UI thread.
	 */
	public static void drawCoupon(MyCouponActivity a, String code) {
		a.loadingDialog.show();
		new Thread(new CouponDrawTask(a, code)).start();
	}

	public static void showDrawResult(MyCouponActivity a, CouponItem coupon) {
		Dialog dialog = new Dialog(a);
		dialog.setTitle(R.string.coupon_draw_ok);
		LinearLayout layout = new LinearLayout(a);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView title = new TextView(a);
		title.setText(coupon.title);
		layout.addView(title);
		Button close = new Button(a);
		close.setText(R.string.close);
		close.setOnClickListener(new CouponDrawCloseClickListener(a, dialog));
		layout.addView(close);
		dialog.setContentView(layout);
		dialog.show();
	}

	public static void showCouponDetail(MyCouponActivity a, int couponId) {
		CouponItem coupon = a.findCoupon(couponId);
		// The message is the threshold format filled with the threshold and discount amounts,
		// followed by the validity text on its own line.
		new AlertDialog.Builder(a).setTitle(coupon.title)
				.setMessage(a.getString(R.string.coupon_threshold_format, coupon.thresholdAmount, coupon.discountAmount) + "\n" + coupon.validityText)
				.setPositiveButton(R.string.alert_yes, null).show();
	}

	public static void useCoupon(MyCouponActivity a, int couponId) {
		Intent intent = new Intent(a, main.class);
		// CLEAR_TOP together with SINGLE_TOP returns to an existing main activity, finishing those
		// above it, instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		a.startActivity(intent);
	}

	/**
	 * A full reload: it goes back to page 1 and marks loading, so scrolling cannot start another
	 * load meanwhile.
	 */
	public static void refresh(MyCouponActivity a) {
		a.currentPage = 1;
		a.loading = true;
		new Thread(new CouponPageLoadTask(a)).start();
	}

	/**
	 * Unlike refresh, this leaves the loading flag unchanged.
	 */
	public static void refreshList(MyCouponActivity a) {
		a.currentPage = 1;
		new Thread(new CouponListLoadTask(a)).start();
	}

	public static ArrayList<CouponItem> getCouponList(MyCouponActivity a) {
		return a.couponList;
	}

	public static void setCouponList(MyCouponActivity a, ArrayList<CouponItem> list) {
		a.couponList = list;
	}

	public static ArrayList<CouponItem> getCoupons(MyCouponActivity a) {
		return a.couponList;
	}

	/**
	 * getCouponList and getCoupons return the same field. setCoupons also clears loading, while
	 * setCouponList does not.
	 */
	public static void setCoupons(MyCouponActivity a, ArrayList<CouponItem> list) {
		a.couponList = list;
		a.loading = false;
	}

	public static CouponListView getListView(MyCouponActivity a) {
		return a.listView;
	}

	public static View getEmptyView(MyCouponActivity a) {
		return a.emptyView;
	}

	public static void showCouponList(MyCouponActivity a) {
		// Saves the first visible row so replacing the adapter after a page load does not jump the
		// list back to the top.
		int position = a.listView.getFirstVisiblePosition();
		a.listView.setVisibility(View.VISIBLE);
		a.emptyView.setVisibility(View.GONE);
		a.listView.setAdapter(new CouponListAdapter(a, a, a.couponList));
		a.listView.setSelection(position);
		// Clearing loading here lets onScroll request the next page again.
		a.loading = false;
	}

	public static int getCurrentPage(MyCouponActivity a) {
		return a.currentPage;
	}

	public static int getTotalPages(MyCouponActivity a) {
		return a.totalPages;
	}

	public static void setTotalPages(MyCouponActivity a, int totalPages) {
		a.totalPages = totalPages;
	}

	public static void setTotalCount(MyCouponActivity a, int totalCount) {
		a.totalCount = totalCount;
	}

	public static void setPageResponse(MyCouponActivity a, CouponListResponse response) {
		a.pageResponse = response;
	}

	public static CouponListResponse getPageResponse(MyCouponActivity a) {
		return a.pageResponse;
	}
}
