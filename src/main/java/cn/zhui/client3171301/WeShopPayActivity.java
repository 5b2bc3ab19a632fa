/*
 * A pay screen for one order or a batch of orders. onCreate reads the TID, TIDs, toUID and
 * ResultCode extras, builds payParams from the ids, and wires four buttons. They pay through
 * PayOrderService with results going to PayResultHandler2, pick another pay type in
 * PaylistActivity, ask the server to check the payment, or cancel. A return from PaylistActivity
 * with the expected result code runs the same check as the check button.
 */
package cn.zhui.client3171301;

import java.io.Serializable;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import unnamed.OrderApi;
import unnamed.PayCancelClickListener;
import unnamed.PayCheckClickListener;
import unnamed.PayOrderService;
import unnamed.PayResultHandler2;

/**
 * The pay screen of one order (TID) or of the orders a cart made (TIDs): pay, choose another
 * pay type, check the payment with the server, or cancel.
 */
public class WeShopPayActivity extends Activity {
	private Handler handler;
	private long tid;
	private String tids;
	private long toUid;
	private int requestCode;
	private PayOrder payOrder = new PayOrder();
	private ProgressDialog progress;

	public static final class PayOrder {
		public String payParams;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weshop_pay);
		this.handler = new PayResultHandler2(this);
		this.tid = getIntent().getLongExtra("TID", 0);
		// A missing TIDs extra becomes empty, so payParams never contains "null".
		this.tids = getIntent().getStringExtra("TIDs") == null ? "" : getIntent().getStringExtra("TIDs");
		this.toUid = getIntent().getLongExtra("toUID", 0);
		// The ResultCode extra is stored as requestCode and later handed to PayCheckClickListener.
		this.requestCode = getIntent().getIntExtra("ResultCode", 0);
		// Both ids are always sent, e.g. TID 123 without TIDs gives "TID=123&TIDs=".
		this.payOrder.payParams = "TID=" + this.tid + "&TIDs=" + this.tids;
		((TextView) findViewById(R.id.pay_order)).setText(getString(R.string.pay_order) + (this.tid > 0 ? "" + this.tid : this.tids));
		findViewById(R.id.pay_now).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The progress dialog is stored in a field before the request is submitted, so
				// dismissProgress can close it later.
				progress = OrderApi.showProgress(WeShopPayActivity.this, null, getString(R.string.alipay_wait), false);
				new PayOrderService().submit(payOrder.payParams, handler, 1, WeShopPayActivity.this);
			}
		});
		findViewById(R.id.pay_types).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Forwards the PayTypeList extra unchanged. 60234 is the request code that
				// onActivityResult checks.
				startActivityForResult(new Intent(WeShopPayActivity.this, PaylistActivity.class).putExtra("PayTypeList",
						(Serializable) getIntent().getSerializableExtra("PayTypeList")), 60234);
			}
		});
		findViewById(R.id.pay_check).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(WeShopPayActivity.this).setTitle(R.string.dialog_title).setMessage(R.string.pay_check_ask)
						.setPositiveButton(R.string.pay_check, new PayCheckClickListener(WeShopPayActivity.this, requestCode))
						.setNegativeButton(R.string.cancel, null).show();
			}
		});
		findViewById(R.id.pay_cancel).setOnClickListener(new PayCancelClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a return from the pay type list carrying PaylistActivity's resultOk value triggers
		// a check; any other result is ignored.
		if (requestCode == 60234 && resultCode == 60235) {
			// Calls the check listener directly, with a new progress dialog as its DialogInterface
			// and 0 as the button.
			new PayCheckClickListener(this, this.requestCode).onClick(OrderApi.showProgress(this, null, getString(R.string.pay_check), false), 0);
		}
	}

	public void dismissProgress() {
		// progress is null until the pay button has been clicked.
		if (this.progress != null) {
			this.progress.dismiss();
		}
	}

	public static Handler getHandler(WeShopPayActivity a) { return a.handler; }
	public static long getTid(WeShopPayActivity a) { return a.tid; }
	public static String getTids(WeShopPayActivity a) { return a.tids; }
	public static long getToUid(WeShopPayActivity a) { return a.toUid; }
	public static int getRequestCode(WeShopPayActivity a) { return a.requestCode; }
	public static PayOrder getPayOrder(WeShopPayActivity a) { return a.payOrder; }
}
