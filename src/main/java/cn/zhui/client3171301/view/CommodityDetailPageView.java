/*
 * Shows a commodity detail page from layout resources. a() must be called first: it stores the
 * activity, item and page, creates the loading dialog, inflates the layout, caches its views and
 * registers resume and reload callbacks on the activity. Binding is never done directly: setUI
 * posts a DetailBinder to the view's Handler, so it may be called from a worker thread. reloadPage
 * shows the dialog and runs the shared HtmlLoader on a new thread, which ends in setUI or
 * showLoadFailure. The many static accessors are how those helper classes read and write this
 * view's private fields.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionGroup2;
import unnamed.ActionItem;
import unnamed.DetailBinder;
import unnamed.DetailData;
import unnamed.HtmlLoader;
import unnamed.ItemDialogListener;
import unnamed.LoadResult;
import unnamed.CommodityDetailReloadCallback;
import unnamed.LoadingDialog;
import unnamed.CommodityDetailCallback;

/**
 * 商品详情页（内容类型 2）
 */
public class CommodityDetailPageView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem item;
	private ActionGroup2 page;
	/**
	 * Cleared by both setUI and showLoadFailure; other classes set and test it through setBusy and
	 * isBusy.
	 */
	private boolean busy;
	private Handler handler = new Handler();
	private LoadingDialog dialog;
	/**
	 * Built once when the view is created and reused by every reload thread, so it always loads
	 * for this view.
	 */
	private Runnable loader = new HtmlLoader(this);
	private ActionItem q, x, y, F;
	private String[] h;
	private ArrayList K;
	private ImageView i, C, E, J;
	private TextView j, k, l, m, n, o, p, s, u, v, w, A, D;
	private View r, t, z, B, G, H;
	private AdapterView I;

	public CommodityDetailPageView(Context context) {
		super(context);
	}

	/**
	 * Everything else depends on the fields set here; reloadPage or showLoadFailure before this
	 * call would find the dialog still null.
	 */
	public void a(BaseActivity activity, ActionItem item, ActionGroup2 page) {
		this.activity = activity;
		this.item = item;
		this.page = page;
		this.dialog = LoadingDialog.create(activity);
		// Inflating with this view as root adds the layout's views as children, so the
		// findViewById calls below can find them.
		LayoutInflater.from(activity).inflate(R.layout.commodity_detail, this);
		i = (ImageView) findViewById(R.id.cd_image);
		j = (TextView) findViewById(R.id.cd_title);
		k = (TextView) findViewById(R.id.cd_subtitle);
		l = (TextView) findViewById(R.id.cd_price);
		m = (TextView) findViewById(R.id.cd_original_price);
		n = (TextView) findViewById(R.id.cd_promotion);
		o = (TextView) findViewById(R.id.cd_notice);
		p = (TextView) findViewById(R.id.cd_remark);
		r = findViewById(R.id.cd_primary);
		s = (TextView) findViewById(R.id.cd_primary_label);
		t = findViewById(R.id.cd_secondary);
		u = (TextView) findViewById(R.id.cd_secondary_title);
		v = (TextView) findViewById(R.id.cd_secondary_summary);
		w = (TextView) findViewById(R.id.cd_secondary_detail);
		z = findViewById(R.id.cd_tertiary);
		A = (TextView) findViewById(R.id.cd_tertiary_label);
		B = findViewById(R.id.cd_banner);
		C = (ImageView) findViewById(R.id.cd_banner_image);
		D = (TextView) findViewById(R.id.cd_banner_text);
		E = (ImageView) findViewById(R.id.cd_banner_icon);
		G = findViewById(R.id.cd_banner_target);
		H = findViewById(R.id.cd_pictures);
		I = (AdapterView) findViewById(R.id.cd_picture_list);
		J = (ImageView) findViewById(R.id.cd_share);
		// These replace any callbacks the activity already held, so resume and reload now go to
		// this page.
		activity.resumeCallback = new CommodityDetailCallback(this);
		activity.reloadCallback = new CommodityDetailReloadCallback(this);
		// The first page is bound the same way as a reloaded one, through setUI; page.content must
		// not be null.
		setUI(activity, page.content.detail);
	}

	public void setUI(BaseActivity activity, DetailData data) {
		this.busy = false;
		// Posting keeps the binding on the Handler's thread even when a worker thread calls setUI.
		this.handler.post(new DetailBinder(this, data, activity));
	}

	public void showLoadFailure(BaseActivity activity, LoadResult result) {
		this.busy = false;
		// The loading dialog is closed before the choice dialog opens, so both never show at once.
		this.dialog.dismiss();
		// The same array is given to the listener, so a tapped index maps back to the same entry.
		CharSequence[] items = choices(activity, result);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ItemDialogListener(this, result, activity, items)).show();
	}

	/**
	 * The titles of the result's actions, then a retry entry unless the result turns it off.
	 */
	public static CharSequence[] choices(Context context, LoadResult result) {
		// One slot per action plus one for retry: 2 actions with noRetry false gives length 3 and
		// retry at index 2; with noRetry true it gives length 2; no actions and noRetry gives an
		// empty array.
		CharSequence[] items = new CharSequence[result.actions.size() + (result.noRetry ? 0 : 1)];
		for (int index = 0; index < result.actions.size(); index++) {
			items[index] = result.actions.get(index).title;
		}
		if (!result.noRetry) {
			items[items.length - 1] = context.getString(R.string.dialog_retry);
		}
		return items;
	}

	public static ActionGroup2 getPage(CommodityDetailPageView view) { return view.page; }
	public static void setPage(CommodityDetailPageView view, ActionGroup2 page) { view.page = page; }
	public static void setBusy(CommodityDetailPageView view, boolean busy) { view.busy = busy; }
	public static boolean isBusy(CommodityDetailPageView view) { return view.busy; }
	/**
	 * Each call starts another thread; the activity argument is not read here.
	 */
	public static void reloadPage(CommodityDetailPageView view, BaseActivity activity) {
		view.dialog.show();
		new Thread(view.loader).start();
	}
	public static BaseActivity getActivity(CommodityDetailPageView view) { return view.activity; }
	public static ActionItem getActionItem(CommodityDetailPageView view) { return view.item; }
	public static Handler getHandler(CommodityDetailPageView view) { return view.handler; }
	public static LoadingDialog getLoadingDialog(CommodityDetailPageView view) { return view.dialog; }
	public static Runnable getLoader(CommodityDetailPageView view) { return view.loader; }
	public static void a(CommodityDetailPageView view, ActionItem action) { view.q = action; }
	public static void b(CommodityDetailPageView view, ActionItem action) { view.x = action; }
	public static void c(CommodityDetailPageView view, ActionItem action) { view.y = action; }
	public static void d(CommodityDetailPageView view, ActionItem action) { view.F = action; }
	/**
	 * These overloads of a differ only in parameter type, so Java picks one by the argument given.
	 */
	public static void a(CommodityDetailPageView view, String[] images) { view.h = images; }
	public static void a(CommodityDetailPageView view, ArrayList pictures) { view.K = pictures; }
	public static ActionItem q(CommodityDetailPageView view) { return view.q; }
	public static ActionItem x(CommodityDetailPageView view) { return view.x; }
	public static ActionItem y(CommodityDetailPageView view) { return view.y; }
	public static ActionItem F(CommodityDetailPageView view) { return view.F; }
	public static String[] getImages(CommodityDetailPageView view) { return view.h; }
	public static ArrayList K(CommodityDetailPageView view) { return view.K; }
	public static ImageView getImageView(CommodityDetailPageView view) { return view.i; }
	public static TextView getTitleView(CommodityDetailPageView view) { return view.j; }
	public static TextView k(CommodityDetailPageView view) { return view.k; }
	public static TextView l(CommodityDetailPageView view) { return view.l; }
	public static TextView getOriginalPriceView(CommodityDetailPageView view) { return view.m; }
	public static TextView getPromotionView(CommodityDetailPageView view) { return view.n; }
	public static TextView getNoticeView(CommodityDetailPageView view) { return view.o; }
	public static TextView getRemarkView(CommodityDetailPageView view) { return view.p; }
	public static View getPrimaryButton(CommodityDetailPageView view) { return view.r; }
	public static TextView s(CommodityDetailPageView view) { return view.s; }
	public static View getSecondaryBlock(CommodityDetailPageView view) { return view.t; }
	public static TextView u(CommodityDetailPageView view) { return view.u; }
	public static TextView v(CommodityDetailPageView view) { return view.v; }
	public static TextView w(CommodityDetailPageView view) { return view.w; }
	public static View getTertiaryButton(CommodityDetailPageView view) { return view.z; }
	public static TextView A(CommodityDetailPageView view) { return view.A; }
	public static View getBannerView(CommodityDetailPageView view) { return view.B; }
	public static ImageView getBannerImage(CommodityDetailPageView view) { return view.C; }
	public static TextView D(CommodityDetailPageView view) { return view.D; }
	public static ImageView getBannerIcon(CommodityDetailPageView view) { return view.E; }
	public static View G(CommodityDetailPageView view) { return view.G; }
	public static View getPicturesView(CommodityDetailPageView view) { return view.H; }
	public static AdapterView getPictureList(CommodityDetailPageView view) { return view.I; }
	public static ImageView getShareButton(CommodityDetailPageView view) { return view.J; }
}
