/*
 * Item click handler for the coupon chooser dialog. It closes the dialog, then hands the picked
 * coupon to an OrderSubmitCouponTask on a new thread.
 */
package unnamed;

import java.util.ArrayList;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

/** A coupon picked in the confirmation's chooser: the server works out the new deductions. */
public final class CouponPickListener implements AdapterView.OnItemClickListener {
	final WeShopOrderSubmitView view;
	private Dialog dialog;
	private ArrayList<CouponItem> coupons;

	public CouponPickListener(WeShopOrderSubmitView view, Dialog dialog, ArrayList<CouponItem> coupons) {
		this.view = view;
		this.dialog = dialog;
		this.coupons = coupons;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		this.dialog.dismiss();
		// position indexes the coupons list directly, so that list must be in the same order as
		// the rows shown.
		new Thread(new OrderSubmitCouponTask(this, this.coupons.get(position))).start();
	}
}
