/*
 * A form for sending a message about an order. The ActionItem's actionParam is kept as
 * orderParams, and ArgueSubmitClickListener and CloseArgueClickListener handle the two buttons.
 * Those listeners reach the progress dialog, the message field and the activity through the static
 * accessors.
 */
package cn.zhui.client3171301;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import unnamed.ActionItem;
import unnamed.ArgueSubmitClickListener;
import unnamed.CloseArgueClickListener;

public class WeShopArgueActivity extends Activity {
	public String orderParams;
	private ProgressDialog progressDialog;
	private EditText messageInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires an ActionItem extra; its actionParam is stored unchanged for the submit
		// listener.
		orderParams = ((ActionItem) getIntent().getSerializableExtra("ActionItem")).actionParam;
		// The dialog is created with its message but is not shown in this class.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.argue_sending));
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		messageInput = new EditText(this);
		messageInput.setHint(R.string.argue_hint);
		layout.addView(messageInput);
		Button submit = new Button(this);
		submit.setText(R.string.argue_submit);
		submit.setOnClickListener(new ArgueSubmitClickListener(this));
		layout.addView(submit);
		Button close = new Button(this);
		close.setText(R.string.close);
		close.setOnClickListener(new CloseArgueClickListener(this));
		layout.addView(close);
		setContentView(layout);
	}

	public static ProgressDialog getProgressDialog(WeShopArgueActivity a) {
		return a.progressDialog;
	}

	/**
	 * Returns the activity itself, through which orderParams is reachable.
	 */
	public static WeShopArgueActivity getOrder(WeShopArgueActivity a) {
		return a;
	}

	public static EditText getMessageInput(WeShopArgueActivity a) {
		return a.messageInput;
	}
}
