/*
 * Shows one order's detail as text rows and one button per action, all built in run from the
 * OrderDetailInfo the page holds. setData stores the info, hands the order to the activity as
 * linkData, installs OrderDetailResultListener as the result callback and builds the views at
 * once. A later refresh stores new info with setInfo and calls showDetail, which posts the rebuild
 * to the page's handler.
 */
package cn.zhui.client3171301.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionItem;
import unnamed.OrderDetailActionListener;
import unnamed.OrderDetailConfirmListener;
import unnamed.OrderDetailDismissListener;
import unnamed.OrderDetailInfo;
import unnamed.OrderDetailLoadTask;
import unnamed.OrderDetailResultListener;
import unnamed.OrderItem;

public class WeShopOrderDetailPage extends LinearLayout implements Runnable {
	private BaseActivity activity;
	private OrderDetailInfo info;
	private Handler handler = new Handler();

	public WeShopOrderDetailPage(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void setData(BaseActivity activity, OrderDetailInfo info) {
		this.activity = activity;
		this.info = info;
		activity.linkData = info.order;
		activity.resultCallback = new OrderDetailResultListener(this);
		run();
	}

	public void showDetail() {
		// Posts rather than calling run, so a thread other than the handler's can ask for a
		// redraw.
		handler.post(this);
	}

	public void run() {
		// Every view is removed and rebuilt, so each run fully reflects the current info and its
		// actions.
		removeAllViews();
		addText(info.order.title);
		addText(info.order.stateText);
		for (OrderItem item : info.order.items) {
			addText(item.name + " x" + item.count);
		}
		addText(info.order.shopName + " " + info.order.price.format());
		for (int i = 0; i < info.actions.size(); i++) {
			ActionItem action = info.actions.get(i);
			Button button = new Button(getContext());
			button.setText(action.title);
			// Only the action at index 1 gets OrderDetailConfirmListener; every other index gets
			// OrderDetailActionListener.
			button.setOnClickListener(i == 1 ? new OrderDetailConfirmListener(this, action) : new OrderDetailActionListener(this, action));
			addView(button);
		}
	}

	private void addText(String text) {
		TextView view = new TextView(getContext());
		view.setText(text);
		addView(view);
	}

	public static void setInfo(WeShopOrderDetailPage p, OrderDetailInfo info) {
		p.info = info;
	}

	public static BaseActivity getActivity(WeShopOrderDetailPage p) {
		return p.activity;
	}

	public static OrderDetailInfo getInfo(WeShopOrderDetailPage p) {
		return p.info;
	}

	public static Handler getHandler(WeShopOrderDetailPage p) {
		return p.handler;
	}

	public static void showMessage(WeShopOrderDetailPage p, Context context, String message) {
		new AlertDialog.Builder(context).setTitle(R.string.dialog_title).setMessage(message)
				.setPositiveButton(R.string.alert_yes, new OrderDetailDismissListener(p)).show();
	}

	public static Runnable getLoadTask(WeShopOrderDetailPage p) {
		// Creates a new task on each call.
		return new OrderDetailLoadTask(p);
	}
}
