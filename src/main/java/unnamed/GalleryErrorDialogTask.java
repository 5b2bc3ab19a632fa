package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListGalleryView;

/**
 * Shows a retry/cancel dialog for an exception thrown while loading.
 */
final class GalleryErrorDialogTask implements Runnable {
	final GalleryLoadTask loadTask;
	private Exception error;
	
	GalleryErrorDialogTask(GalleryLoadTask loadTask, Exception error) {
		this.loadTask = loadTask;
		this.error = error;
	}
	
	@Override
	public final void run() {
		// Exceptions from building or showing the dialog are swallowed, so no dialog appears then.
		try {
	    	AlertDialog.Builder localBuilder = new AlertDialog.Builder(CListGalleryView.getActivity(this.loadTask.galleryView));
	    	localBuilder.setIcon(R.drawable.warning);
	    	localBuilder.setTitle(R.string.loaderror);
	    	localBuilder.setMessage(this.error.getMessage());
	    	localBuilder.setPositiveButton(R.string.retry, new ErrorDialogRetryListener(this));
	    	localBuilder.setNegativeButton(R.string.cancel, new ErrorDialogCancelListener(this));
	    	localBuilder.show();
		} catch (Exception e) {
			
		}
	}
}
