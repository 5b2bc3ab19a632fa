/*
 * Holds the load task, the failed LoadResult and a title. run hands the status and the gallery
 * view's activity to showLoadError, and that call works on views and has to run on the UI thread.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when the load status reports failure; shows the error for that status in the view's
 * activity.
 */
final class GalleryLoadFailedTask implements Runnable {
	private GalleryLoadTask loadTask;
	/**
	 * The status from the failed load, passed on unchanged.
	 */
	private LoadResult status;
	private String title;
	
	GalleryLoadFailedTask(GalleryLoadTask loadTask, LoadResult status, String title) {
		this.loadTask = loadTask;
		this.status = status;
		this.title = title;
	}
	
	@Override
	public final void run() {
		this.loadTask.galleryView.showLoadError(CListGalleryView.getActivity(this.loadTask.galleryView), this.status);
		
		
		
		final ArrayList list = new ArrayList();
		final HashMap map = new HashMap();
		map.put("text", this.title);
		list.add(map);
	}
}
