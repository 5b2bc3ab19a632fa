/*
 * Close button of the person-detail error dialog: it finishes the activity hosting the page.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.PersonDetailPageView;

final class PersonDetailErrorFinishListener implements DialogInterface.OnClickListener {
	
	private PersonDetailErrorRunnable errorRunnable;
	
	PersonDetailErrorFinishListener(PersonDetailErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PersonDetailPageView.getActivity(errorRunnable.loader.view).finish();
	}

}
