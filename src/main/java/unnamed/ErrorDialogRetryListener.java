/*
 * Retries a failed gallery load from the error dialog by showing the gallery's loading dialog
 * again and running its load task on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.CListGalleryView;

final class ErrorDialogRetryListener implements DialogInterface.OnClickListener {
	private GalleryErrorDialogTask errorTask;

	ErrorDialogRetryListener(GalleryErrorDialogTask task) {
		this.errorTask = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Shown before the thread starts; GalleryLoadTask dismisses it however the retry ends.
		CListGalleryView.getLoadingDialog(this.errorTask.loadTask.galleryView).show();
		new Thread(CListGalleryView.getLoadTask(this.errorTask.loadTask.galleryView)).start();
	}
}
