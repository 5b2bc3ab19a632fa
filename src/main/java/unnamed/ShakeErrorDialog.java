/*
 * Shows a fixed error alert over the shake view's activity, with only a negative button, handled
 * by ShakeDialogCancelListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.view.CShakeView;

public final class ShakeErrorDialog implements Runnable {
	private CShakeView view;

	public ShakeErrorDialog(CShakeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			new AlertDialog.Builder(CShakeView.getActivity(this.view))
					.setIcon(2130837672)
					.setTitle(2131165224)
					.setMessage(2131165407)
					.setNegativeButton(2131165225,
							new ShakeDialogCancelListener(this)).show();
		} catch (Exception e) {
			// A failure to build or show the alert is printed and does not leave run.
			e.printStackTrace();
		}
	}
}
