/*
 * GalleryLoadTask posts this through the gallery's handler after a load throws. It shows an alert
 * with the exception's message, a retry button and a cancel button.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListGalleryView;

final class GalleryErrorDialogTask implements Runnable {
	/**
	 * Package-visible so both button listeners can reach the gallery through it.
	 */
	final GalleryLoadTask loadTask;
	private Exception error;
	
	GalleryErrorDialogTask(GalleryLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// Any failure while building or showing the dialog is caught and dropped, and then no
		// dialog appears.
		try {
	    	AlertDialog.Builder builder = new AlertDialog.Builder(CListGalleryView.getActivity(this.loadTask.galleryView));
	    	builder.setIcon(R.drawable.warning);
	    	builder.setTitle(R.string.loaderror);
	    	builder.setMessage(this.error.getMessage());
	    	builder.setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this));
	    	builder.setNegativeButton(R.string.cancel, new ErrorDialogCancelListener(this));
	    	builder.show();
		} catch (Exception e) {
			
		}
	}
}
