/*
 * Dialog button handler that only dismisses the dialog; it does not keep the activity passed to
 * the constructor.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.BaseActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
	
	public DismissClickListener(BaseActivity activity){}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
