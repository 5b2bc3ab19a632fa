/*
 * Closes the gallery's activity when the cancel button of the load-error dialog is pressed,
 * reaching the gallery through the error task's load task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.CListGalleryView;

final class ErrorDialogCancelListener implements DialogInterface.OnClickListener {
	private GalleryErrorDialogTask errorTask;

	ErrorDialogCancelListener(GalleryErrorDialogTask task) {
		this.errorTask = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGalleryView.getActivity(this.errorTask.loadTask.galleryView).finish();
	}
}
