/*
 * Lists the pay types from the "PayTypeList" extra by title, and starts a PayAsyncTask for the one
 * tapped, passing its actionType. PayResultHandler, created first in onCreate, and the task reach
 * the response, handler and progress dialog through the static accessors. dismissProgress closes
 * whichever dialog was stored.
 */
package cn.zhui.client3171301;

import java.util.ArrayList;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import unnamed.ActionItem;
import unnamed.PayAsyncTask;
import unnamed.PayResponse;
import unnamed.PayResultHandler;

/**
 * The pay types of an order ("PayTypeList"); the pay type is each item's actionType
 * (1 = pay through the SDK, 2 = the pay plugin's status).
 */
public class PaylistActivity extends Activity {
	public final Config config = new Config();
	private PayResponse payResponse;
	private Handler payHandler;
	private Dialog progressDialog;

	public static final class Config {
		/**
		 * This is the same value WeShopPayActivity checks as the result code when this screen
		 * returns to it.
		 */
		public int resultOk = 60235;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.payHandler = new PayResultHandler(this);
		// The extra must be present. The adapter is built from this list in the same order, so
		// list positions map one to one onto types.
		final ArrayList<ActionItem> types = (ArrayList<ActionItem>) getIntent().getSerializableExtra("PayTypeList");
		ArrayList<String> titles = new ArrayList<String>();
		for (ActionItem type : types) {
			titles.add(type.title);
		}
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes types directly, since the list has no header rows.
				ActionItem type = types.get(position);
				new PayAsyncTask(PaylistActivity.this, type, PaylistActivity.this, type.actionType).execute();
			}
		});
		setContentView(list);
	}

	public void dismissProgress() {
		// The field is null until setProgressDialog is called, so an early call does nothing.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	public static PayResponse getPayData(PaylistActivity a) { return a.payResponse; }
	public static void setPayResponse(PaylistActivity a, PayResponse response) { a.payResponse = response; }
	/**
	 * Returns the PayResultHandler created in onCreate.
	 */
	public static Handler getPayAmount(PaylistActivity a) { return a.payHandler; }
	public static void setProgressDialog(PaylistActivity a, Dialog dialog) { a.progressDialog = dialog; }
}
