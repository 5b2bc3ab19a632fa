/*
 * Retry button of the person-detail error dialog: it starts the page load again on a new thread
 * and shows the loading dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.PersonDetailPageView;

final class PersonDetailErrorRetryListener implements DialogInterface.OnClickListener {
	
	private PersonDetailErrorRunnable errorRunnable;
	
	PersonDetailErrorRetryListener(PersonDetailErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(PersonDetailPageView.getLoadRunnable(errorRunnable.loader.view)).start();
		PersonDetailPageView.getLoadingDialog(errorRunnable.loader.view).show();
	}

}
