/*
 * Shows the person-detail load error as a dialog with the exception message, a retry button and a
 * close button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.PersonDetailPageView;

final class PersonDetailErrorRunnable implements Runnable {
	
	final PersonDetailLoadRunnable loader;
	
	private Exception e;
	
	PersonDetailErrorRunnable(PersonDetailLoadRunnable loader, Exception e) {
		this.loader = loader;
		this.e = e;
	}
	
	@Override
	public final void run() {
		// Any exception from building or showing the dialog is printed and dropped, so the handler
		// that runs this task keeps going.
		try {
			new AlertDialog.Builder(PersonDetailPageView.getActivity(loader.view))
            .setIcon(R.drawable.icon_small)
            .setTitle(R.string.information)
            .setMessage(e.getMessage())
            .setPositiveButton(R.string.retry, new PersonDetailErrorRetryListener(this))
            .setNegativeButton(R.string.close, new PersonDetailErrorFinishListener(this))
            .show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
