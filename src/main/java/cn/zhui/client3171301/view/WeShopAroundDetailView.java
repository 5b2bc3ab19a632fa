/*
 * Shows one shop's details. setData stores the activity and shop id and starts a worker thread on
 * run, which fetches the detail through OrderApi and posts the outcome back through uiHandler. On
 * success the result is saved in detail, the phone view gets a dial listener, and
 * DetailBindRunnable fills the views. On failure an alert shows the server message and nothing is
 * bound.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import unnamed.AlertChromeClient;
import unnamed.AroundDetailDownloadListener;
import unnamed.AroundDetailWebViewClient;
import unnamed.DetailBindRunnable;
import unnamed.DetailInfo;
import unnamed.DialNumberListener;
import unnamed.OrderApi;

/**
 * 门店详情：在后台取门店信息，取到后填入各视图
 */
public class WeShopAroundDetailView extends ScrollView implements Runnable {
	private BaseActivity activity;
	private String shopId;
	private DetailInfo detail;
	/**
	 * Created with the view, so posted work runs on the looper of the thread that built it,
	 * normally the UI thread.
	 */
	private Handler uiHandler = new Handler();
	private ImageView imageView;
	private TextView titleView, hoursView, subtitleView, summaryView, phoneView, discountTextView, discountBadge;
	private WebView webView;

	public WeShopAroundDetailView(Context context) {
		super(context);
		// The cookie sync manager singleton is set up before the WebView below is created.
		CookieSyncManager.createInstance(context);
		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		imageView = new ImageView(context);
		// A fixed 140 by 140 pixel image, then seven text views stacked in the order they are
		// assigned below.
		box.addView(imageView, new LinearLayout.LayoutParams(140, 140));
		titleView = addText(box);
		hoursView = addText(box);
		subtitleView = addText(box);
		summaryView = addText(box);
		phoneView = addText(box);
		discountBadge = addText(box);
		discountTextView = addText(box);
		webView = new WebView(context);
		// The embedded page loads no network images.
		webView.getSettings().setBlockNetworkImage(true);
		webView.setWebViewClient(new AroundDetailWebViewClient(this));
		webView.setWebChromeClient(new AlertChromeClient(this, new WebChromeClient()));
		webView.setDownloadListener(new AroundDetailDownloadListener(this));
		box.addView(webView, new LinearLayout.LayoutParams(-1, 600));
		addView(box);
	}

	private TextView addText(LinearLayout box) {
		TextView view = new TextView(getContext());
		box.addView(view);
		return view;
	}

	public void setData(BaseActivity activity, String shopId) {
		this.activity = activity;
		this.shopId = shopId;
		new Thread(this).start();
	}

	public void run() {
		try {
			// Runs on the worker thread started by setData; only the UI work is posted.
			final DetailInfo info = OrderApi.getShopDetail(activity, shopId);
			uiHandler.post(new Runnable() {
				public void run() {
					if (!info.status.success) {
						new AlertDialog.Builder(activity).setTitle(unnamed.R.string.dialog_title)
								.setMessage(info.status.message).setPositiveButton(unnamed.R.string.close, null).show();
						return;
					}
					// Stored before the bind step runs, so getDetail already returns the new
					// result while binding.
					detail = info;
					phoneView.setOnClickListener(new DialNumberListener(WeShopAroundDetailView.this, info));
					new DetailBindRunnable(WeShopAroundDetailView.this).run();
				}
			});
		} catch (Exception e) {
			// A thrown fetch is only logged with the shop id; no message is shown and the views
			// stay empty.
			OrderApi.logError("WeShopAroundDetailView", shopId, e);
		}
	}

	/**
	 * These static getters let the listener and bind helpers read this view's private fields.
	 */
	public static BaseActivity getActivity(WeShopAroundDetailView v) {
		return v.activity;
	}

	public static Handler getUiHandler(WeShopAroundDetailView v) {
		return v.uiHandler;
	}

	public static DetailInfo getDetail(WeShopAroundDetailView v) {
		return v.detail;
	}

	public static TextView getTitleView(WeShopAroundDetailView v) {
		return v.titleView;
	}

	public static TextView getHoursView(WeShopAroundDetailView v) {
		return v.hoursView;
	}

	public static TextView getSubtitleView(WeShopAroundDetailView v) {
		return v.subtitleView;
	}

	public static TextView getSummaryView(WeShopAroundDetailView v) {
		return v.summaryView;
	}

	public static TextView getPhoneView(WeShopAroundDetailView v) {
		return v.phoneView;
	}

	public static TextView getDiscountTextView(WeShopAroundDetailView v) {
		return v.discountTextView;
	}

	public static TextView getDiscountBadge(WeShopAroundDetailView v) {
		return v.discountBadge;
	}

	public static ImageView getImageView(WeShopAroundDetailView v) {
		return v.imageView;
	}

	public static WebView getWebView(WeShopAroundDetailView v) {
		return v.webView;
	}
}
