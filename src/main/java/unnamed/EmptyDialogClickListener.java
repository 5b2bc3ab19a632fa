/*
 * Dialog button handler that does nothing, for buttons that need no action of their own. The
 * activity argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.BaseActivity;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	public EmptyDialogClickListener(BaseActivity act) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
