/*
 * Click listener that closes the dialog it was built with; the activity argument is not stored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 对话框消除监听器
 */
public final class DialogDismissListener implements View.OnClickListener {
	
	private Dialog dialog;
	
	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
