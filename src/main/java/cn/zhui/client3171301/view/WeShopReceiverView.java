/*
 * Lists the saved receivers as tappable rows and offers a form to add a new one through the
 * server. setData builds the rows and the save action, and both paths end in finishWith.
 * finishWith sets the activity result with a "ReceiverInfo" extra and closes the activity.
 */
package cn.zhui.client3171301.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionDispatcher;
import unnamed.OrderApi;
import unnamed.ReceiverInfo;
import unnamed.ReceiverInfoDraft;

/**
 * The receiver pages: type 210 lists the saved receivers to pick one (result 10002); both 210
 * and 211 add a new one through the server (result 10003). Either returns "ReceiverInfo".
 */
public final class WeShopReceiverView extends LinearLayout {
	private BaseActivity activity;

	public WeShopReceiverView(Context context) {
		super(context);
		View.inflate(context, R.layout.weshop_receiver, this);
	}

	public final void setData(BaseActivity ba, ReceiverInfoDraft draft) {
		this.activity = ba;
		LinearLayout list = (LinearLayout) findViewById(R.id.receiver_list);
		// A null draft skips the list and leaves only the form.
		for (int i = 0; draft != null && i < draft.receivers.size(); i++) {
			final ReceiverInfo receiver = draft.receivers.get(i);
			TextView row = new TextView(ba);
			row.setPadding(8, 16, 8, 16);
			row.setText(receiver.name + "  " + receiver.mobile + "\n" + receiver.address);
			row.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finishWith(10002, receiver);
				}
			});
			list.addView(row);
		}
		findViewById(R.id.receiver_save).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The fields are read on the UI thread before the background thread starts.
				final String name = ((EditText) findViewById(R.id.receiver_name)).getText().toString();
				final String mobile = ((EditText) findViewById(R.id.receiver_mobile)).getText().toString();
				final String address = ((EditText) findViewById(R.id.receiver_address)).getText().toString();
				// Spinner positions start at 0, so the first city sends 1; with nothing selected
				// the position is -1 and 0 is sent.
				final int cityId = ((Spinner) findViewById(R.id.receiver_city)).getSelectedItemPosition() + 1;
				new Thread(new Runnable() {
					public void run() {
						try {
							final ReceiverInfoDraft saved = OrderApi.addReceiver(activity, name, mobile, address, cityId);
							// View.post runs the outcome on the UI thread.
							post(new Runnable() {
								public void run() {
									if (saved.status.success) {
										// Returns the first receiver of the server's reply.
										finishWith(10003, saved.receivers.get(0));
									} else {
										ActionDispatcher.showError(activity, saved.status.message, null);
									}
								}
							});
						} catch (Exception e) {
							// A failed request is only printed; the page stays open and shows
							// nothing.
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
	}

	private void finishWith(int result, ReceiverInfo receiver) {
		// The result is set before finish so it reaches the calling activity.
		this.activity.setResult(result, new Intent().putExtra("ReceiverInfo", receiver));
		this.activity.finish();
	}
}
