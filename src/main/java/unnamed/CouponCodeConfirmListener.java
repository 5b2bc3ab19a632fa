/*
 * Click handler for the coupon-code dialog's confirm button. It starts a coupon draw with the
 * typed code only when the field holds at least one character, and it closes the dialog whether or
 * not a draw started.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠券编号确认监听器
 */
public final class CouponCodeConfirmListener implements View.OnClickListener {

	private MyCouponActivity activity;
	private EditText codeInput;
	private Dialog dialog;
	
	public CouponCodeConfirmListener(MyCouponActivity activity, EditText editText, Dialog dialog) {
		this.activity = activity;
		this.codeInput = editText;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		if (codeInput.getText().length() > 0 && !codeInput.getText().equals("")) {
			MyCouponActivity.drawCoupon(activity, codeInput.getText().toString());
		}

		// Runs on both paths, so an empty field just closes the dialog without a request.
		dialog.dismiss();
	}

}
