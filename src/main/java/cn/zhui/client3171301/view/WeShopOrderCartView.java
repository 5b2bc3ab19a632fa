/*
 * Builds an order cart from a ShopCartInfo. For each shop group it keeps the lines, the offered
 * coupons and a coupon choice, and it shows the total as goods minus discount plus freight.
 * setData must run first and once. It fills the group maps, sums the goods, wires the list,
 * receiver, submit and action controls, installs CartActivityResultHandler as the activity's
 * result callback and pushes any preset receiver through it. Count changes and coupon choices then
 * move goodsTotal and discount, freight is set through setFreight, and both shown paths end in
 * refreshTotal.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.CartActionClickListener;
import unnamed.CartActivityResultHandler;
import unnamed.CartLine;
import unnamed.CouponItem;
import unnamed.CouponSelection;
import unnamed.LoadingDialog;
import unnamed.OrderApi;
import unnamed.OrderCartAdapter;
import unnamed.OrderCartDismissListener;
import unnamed.OrderCartInfo;
import unnamed.OrderCartItem;
import unnamed.OrderCartSimpleAdapter;
import unnamed.ReceiverClickListener;
import unnamed.ShopCartInfo;
import unnamed.SubmitClickListener;

/**
 * The order cart: its lines by shop with their coupons, the receiver and its freight, the total,
 * and the submit button.
 */
public final class WeShopOrderCartView extends LinearLayout {
	/**
	 * Keyed by group index, not group id; each entry holds one OrderCartItem whose sortIndex is
	 * that index.
	 */
	public HashMap<Integer, ArrayList> cartGroups = new HashMap<Integer, ArrayList>();
	/**
	 * Keyed by group id: the group's title entry at index 0, then one entry per line of that
	 * group.
	 */
	public HashMap<Integer, ArrayList> groupItems = new HashMap<Integer, ArrayList>();
	/**
	 * Keyed by group id and holding the group's own coupon list, so selected flags set on those
	 * objects count in the discount sum.
	 */
	public HashMap<Integer, ArrayList> groupCoupons = new HashMap<Integer, ArrayList>();
	public ArrayList<OrderCartInfo> cartInfos = new ArrayList<OrderCartInfo>();
	/**
	 * One choice per group, in group order; couponId -1 with checked false means no coupon.
	 */
	public ArrayList<CouponSelection> coupons = new ArrayList<CouponSelection>();
	private BaseActivity activity;
	private ShopCartInfo cartInfo;
	/**
	 * Bound to the main looper, so posts run on the UI thread whichever thread posts them.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LoadingDialog loadingDialog;
	private OrderCartAdapter cartAdapter;
	private long receiverId;
	/**
	 * -1 until something calls setLastReceiverId.
	 */
	private int lastReceiverId = -1;
	private double goodsTotal;
	private double discount;
	private double freight;
	/**
	 * Both builders are only appended to; their contents are read back as strings through the
	 * getters.
	 */
	private StringBuilder sellerComments = new StringBuilder();
	private StringBuilder couponParams = new StringBuilder();

	public WeShopOrderCartView(Context context) {
		super(context);
		View.inflate(context, R.layout.weshop_order_cart, this);
	}

	public final void setData(BaseActivity ba, ShopCartInfo info) {
		this.activity = ba;
		this.cartInfo = info;
		this.loadingDialog = LoadingDialog.create(ba);
		// Nothing is cleared before this loop, so a second setData would add a second set of
		// groups and entries and sum the goods again.
		for (int i = 0; i < info.groups.size(); i++) {
			ShopCartInfo.Group group = info.groups.get(i);
			OrderCartItem head = new OrderCartItem(this);
			head.name = group.title;
			head.code = "";
			OrderCartItem fee = new OrderCartItem(this);
			fee.sortIndex = i;
			ArrayList heads = new ArrayList();
			heads.add(fee);
			this.cartGroups.put(i, heads);
			ArrayList items = new ArrayList();
			items.add(head);
			for (CartLine line : info.lines) {
				// Only lines marked grouped join a group; the others still count in goodsTotal and
				// reach the adapter.
				if (line.grouped && line.groupId == group.groupId) {
					OrderCartItem item = new OrderCartItem(this);
					item.name = line.spec;
					items.add(item);
				}
			}
			this.groupItems.put(group.groupId, items);
			this.groupCoupons.put(group.groupId, group.coupons);
			OrderCartInfo shop = new OrderCartInfo(this);
			shop.shopId = group.groupId;
			this.cartInfos.add(shop);
			this.coupons.add(new CouponSelection(group.groupId));
		}
		for (CartLine line : info.lines) {
			// Sums every line, grouped or not, as price times count; for example 12.5 × 2 and 10 ×
			// 1 give 35.
			this.goodsTotal += line.price * line.count;
		}
		this.cartAdapter = new OrderCartAdapter(this, info.lines, ba);
		((ListView) findViewById(R.id.order_cart_list)).setAdapter(this.cartAdapter);
		findViewById(R.id.order_cart_receiver).setOnClickListener(new ReceiverClickListener(this));
		findViewById(R.id.order_cart_submit).setOnClickListener(new SubmitClickListener(this));
		if (info.action != null) {
			((TextView) findViewById(R.id.order_cart_action)).setText(info.action.title);
			findViewById(R.id.order_cart_action).setOnClickListener(new CartActionClickListener(this));
		}
		// Installed before the preset receiver below, since that call goes through this callback.
		ba.resultCallback = new CartActivityResultHandler(this);
		if (info.receiver != null) {
			// Passes the preset receiver in the shape the receiver page returns when a saved
			// receiver is picked: result 10002 with a "ReceiverInfo" extra.
			ba.resultCallback.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", info.receiver));
		}
		// Runs last, so the first total reflects the state left by the receiver step.
		refreshTotal(this);
	}

	/** Lists the group's lines (after its title entry) under its coupon prompt. */
	public final void showGroupItems(List items, LinearLayout container) {
		container.removeAllViews();
		// Starts at 1 to skip the title entry; a group with only its title leaves the container
		// empty.
		for (int i = 1; i < items.size(); i++) {
			TextView text = new TextView(getContext());
			text.setText(((OrderCartItem) items.get(i)).name);
			container.addView(text);
		}
	}

	/** A new count for a variable line: the line, the goods total and the server's cart follow. */
	public static void changeCount(final WeShopOrderCartView v, final CartLine line, final int count) {
		// Uses the old count before it is overwritten; for example, at price 5 a count going from
		// 2 to 4 adds 10.
		v.goodsTotal += (count - line.count) * line.price;
		line.count = count;
		refreshTotal(v);
		// The server update runs off the UI thread; if it throws, the error is only printed and
		// the local count and total stay changed.
		new Thread(new Runnable() {
			public void run() {
				try {
					OrderApi.updateCartLine(v.activity, line.lineId, count);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/** The coupon chooser of a shop group; the choice sets the discount and the total. */
	public static void showCouponChooser(final WeShopOrderCartView v, final int groupId, List items, final ArrayList coupons) {
		// The coupons list passed in must be the one stored in groupCoupons for this group, or the
		// selected marks set below are not seen by the discount sum.
		ListView list = new ListView(v.activity);
		list.setAdapter(new OrderCartSimpleAdapter(v, v.activity, coupons));
		final AlertDialog dialog = new AlertDialog.Builder(v.activity).setTitle(R.string.cart_discount_coupon_prompt)
				.setView(list).setNegativeButton(R.string.close, new OrderCartDismissListener(v)).show();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the tapped coupon of this list stays selected.
				for (int i = 0; i < coupons.size(); i++) {
					((CouponItem) coupons.get(i)).selected = i == position;
				}
				CouponItem chosen = (CouponItem) coupons.get(position);
				for (CouponSelection selection : v.coupons) {
					if (selection.shopId == groupId) {
						// A coupon of type 0 counts as no coupon: the shop's choice is unchecked
						// with id -1, and it adds nothing to the discount below.
						selection.checked = chosen.type != 0;
						selection.couponId = chosen.type != 0 ? chosen.couponId : -1;
					}
				}
				// Rebuilt from zero over every group's coupons, so choices made in other groups
				// stay in the discount; for example 5.00 in one group and 3.50 in another give
				// 8.5. The amount is a string parsed with parseDouble, which throws on text that
				// isn't a number.
				v.discount = 0;
				for (ArrayList group : v.groupCoupons.values()) {
					for (Object c : group) {
						if (((CouponItem) c).selected && ((CouponItem) c).type != 0) {
							v.discount += Double.parseDouble(((CouponItem) c).discount.amount);
						}
					}
				}
				v.cartAdapter.notifyDataSetChanged();
				refreshTotal(v);
				dialog.dismiss();
			}
		});
	}

	/** Marks the coupon as the one chosen for its shop; -1 chooses none. */
	public static void selectCoupon(WeShopOrderCartView v, int couponId) {
		// Marks each shop whose coupon list holds this id. It never unchecks, leaves the selected
		// flags and the discount as they are, and does nothing for -1.
		for (CouponSelection selection : v.coupons) {
			for (Object c : v.groupCoupons.get(selection.shopId)) {
				if (couponId != -1 && ((CouponItem) c).couponId == couponId) {
					selection.checked = true;
					selection.couponId = couponId;
				}
			}
		}
	}

	static void refreshTotal(WeShopOrderCartView v) {
		// Computes goodsTotal − discount + freight to two decimals; for example 35 − 8.5 + 6
		// prints 32.50 after the label. String.format uses the default locale, which may write a
		// comma as the decimal mark.
		getTotalView(v).setText(getTotalLabel(v) + String.format("%.2f", v.goodsTotal - v.discount + v.freight));
	}

	public static void showMessage(WeShopOrderCartView v, BaseActivity ba, String message) {
		new AlertDialog.Builder(ba).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.close, new OrderCartDismissListener(v)).show();
	}

	public static BaseActivity getActivity(WeShopOrderCartView v) { return v.activity; }
	public static Handler getHandler(WeShopOrderCartView v) { return v.handler; }
	public static LoadingDialog getLoadingDialog(WeShopOrderCartView v) { return v.loadingDialog; }
	public static ShopCartInfo getCartInfo(WeShopOrderCartView v) { return v.cartInfo; }
	public static OrderCartAdapter getCartAdapter(WeShopOrderCartView v) { return v.cartAdapter; }
	public static String getCartId(WeShopOrderCartView v) { return v.cartInfo.cartId; }
	public static long getReceiverId(WeShopOrderCartView v) { return v.receiverId; }
	public static void setReceiverId(WeShopOrderCartView v, long id) { v.receiverId = id; }
	public static int getLastReceiverId(WeShopOrderCartView v) { return v.lastReceiverId; }
	public static void setLastReceiverId(WeShopOrderCartView v, int id) { v.lastReceiverId = id; }
	public static TextView getReceiverNameView(WeShopOrderCartView v) { return (TextView) v.findViewById(R.id.order_cart_receiver_name); }
	public static TextView getReceiverAddressView(WeShopOrderCartView v) { return (TextView) v.findViewById(R.id.order_cart_receiver_address); }
	public static View getReceiverHintView(WeShopOrderCartView v) { return v.findViewById(R.id.order_cart_receiver_hint); }
	public static void setFreight(WeShopOrderCartView v, double freight) { v.freight = freight; }
	public static double getFreight(WeShopOrderCartView v) { return v.freight; }
	public static double getGoodsTotal(WeShopOrderCartView v) { return v.goodsTotal; }
	public static double getDiscount(WeShopOrderCartView v) { return v.discount; }
	public static TextView getTotalView(WeShopOrderCartView v) { return (TextView) v.findViewById(R.id.order_cart_total); }
	public static String getTotalLabel(WeShopOrderCartView v) { return v.cartInfo.totalLabel; }
	public static String getCurrency(WeShopOrderCartView v) { return v.cartInfo.currency; }
	public static void appendSellerComment(WeShopOrderCartView v, String param) { v.sellerComments.append(param); }
	public static void appendCouponParam(WeShopOrderCartView v, String param) { v.couponParams.append(param); }
	public static String getSellerComments(WeShopOrderCartView v) { return v.sellerComments.toString(); }
	public static String getCouponParams(WeShopOrderCartView v) { return v.couponParams.toString(); }
}
