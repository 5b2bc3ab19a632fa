/*
 * Shows a "buy now" confirmation: each line with its count and subtotal, the total, and a coupon
 * button. setData must run first; it keeps the info, starts total from submitInfo.total and writes
 * it to the screen once. Each tap on the coupon button builds a new dialog listing info.coupons,
 * where CouponPickListener handles a pick and a close button dismisses it. The total, the coupon
 * and discount amounts and the total text are then changed only through the static accessors.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.CartLine;
import unnamed.CouponPickListener;
import unnamed.DialogDismissClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.OrderSubmitAdapter;
import unnamed.OrderSubmitInfo;
import unnamed.OrderSubmitResult;

/**
 * The order confirmation of a "buy now" (type 230): its lines, a coupon chooser and the total,
 * which follows the deductions that the server gives for the chosen coupon.
 */
public final class WeShopOrderSubmitView extends LinearLayout {
	private BaseActivity activity;
	private OrderSubmitInfo info;
	private OrderSubmitResult result;
	/**
	 * Both amounts start at 0 and change only through their setters.
	 */
	private double couponAmount;
	private double discountAmount;
	private double total;

	public WeShopOrderSubmitView(Context context) {
		super(context);
		View.inflate(context, R.layout.weshop_order_submit, this);
	}

	public final void setData(BaseActivity ba, OrderSubmitInfo submitInfo) {
		this.activity = ba;
		this.info = submitInfo;
		// Copied into a field, so deductions change this field and never submitInfo.total.
		this.total = submitInfo.total;
		LinearLayout lines = (LinearLayout) findViewById(R.id.order_submit_lines);
		for (CartLine line : submitInfo.lines) {
			TextView text = new TextView(ba);
			// Each row shows the spec, the count with the unit string, then the formatted
			// subtotal.
			text.setText(line.spec + "  " + line.count + getResources().getString(R.string.cart_jian) + "  " + line.subtotal.format());
			lines.addView(text);
		}
		// Written once here; later changes to total appear only when a caller writes to
		// getTotalView again.
		getTotalView(this).setText(getTotalLabel(this) + String.format("%.2f", this.total));
		findViewById(R.id.order_submit_coupon).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A new dialog and adapter on each tap; nothing keeps the previous one.
				Dialog dialog = new Dialog(activity);
				dialog.setContentView(R.layout.order_submit_coupon_dialog);
				ListView list = (ListView) dialog.findViewById(R.id.order_submit_coupon_list);
				list.setAdapter(new OrderSubmitAdapter(WeShopOrderSubmitView.this, activity, info.coupons));
				list.setOnItemClickListener(new CouponPickListener(WeShopOrderSubmitView.this, dialog, info.coupons));
				dialog.findViewById(R.id.order_submit_coupon_close).setOnClickListener(new DialogDismissClickListener(WeShopOrderSubmitView.this, dialog));
				dialog.show();
			}
		});
	}

	public static String getParam(WeShopOrderSubmitView v) { return v.info.param; }
	public static void setResult(WeShopOrderSubmitView v, OrderSubmitResult result) { v.result = result; }
	public static double getCouponAmount(WeShopOrderSubmitView v) { return v.couponAmount; }
	public static void setCouponAmount(WeShopOrderSubmitView v, double amount) { v.couponAmount = amount; }
	public static double getDiscountAmount(WeShopOrderSubmitView v) { return v.discountAmount; }
	public static void setDiscountAmount(WeShopOrderSubmitView v, double amount) { v.discountAmount = amount; }
	/**
	 * There is no floor or cap: a total of 100 after subtractFromTotal(10) and addToTotal(2.5) is
	 * 92.5, and larger deductions can take it below zero.
	 */
	public static void addToTotal(WeShopOrderSubmitView v, double amount) { v.total += amount; }
	public static void subtractFromTotal(WeShopOrderSubmitView v, double amount) { v.total -= amount; }
	public static double getTotal(WeShopOrderSubmitView v) { return v.total; }
	public static String getTotalLabel(WeShopOrderSubmitView v) { return v.info.totalLabel; }
	public static TextView getTotalView(WeShopOrderSubmitView v) { return (TextView) v.findViewById(R.id.order_submit_total); }
	public static Context getActivity(WeShopOrderSubmitView v) { return v.activity; }
	public static void showMessage(WeShopOrderSubmitView v, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.close, new DismissDialogClickListener(v)).show();
	}
}
