/*
 * Inflates the finish layout, and in setData shows the paid or unpaid result and wires the home,
 * orders and message buttons. The listeners get the activity back through getActivity, so setData
 * must run before any click.
 */
package cn.zhui.client3171301.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.FilterAllClickListener;
import unnamed.FinishConfirmListener;
import unnamed.HomeClickListener;
import unnamed.MessageSendClickListener;

/**
 * The purchase-finished page (type 200003): paid or not ("buyok"), then home, all orders, or a
 * message to the seller ("toUID").
 */
public final class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;

	public WeShopFinishView(Context context) {
		super(context);
		// Inflates into this view itself, which is why the findViewById calls in setData find the
		// buttons.
		View.inflate(context, R.layout.weshop_finish, this);
	}

	public final void setData(BaseActivity ba, boolean buyOk, long toUid) {
		this.activity = ba;
		((TextView) findViewById(R.id.finish_result)).setText(buyOk ? R.string.finish_ok : R.string.finish_unpaid);
		findViewById(R.id.finish_home).setOnClickListener(new HomeClickListener(this));
		findViewById(R.id.finish_orders).setOnClickListener(new FilterAllClickListener(this));
		findViewById(R.id.finish_message).setOnClickListener(new MessageSendClickListener(this, toUid));
		// Runs the confirm step straight away, after the buttons are wired, and again on every
		// setData call.
		new FinishConfirmListener(this).onConfirm();
	}

	public static BaseActivity getActivity(WeShopFinishView v) { return v.activity; }
}
