package unnamed;

import cn.zhui.client3171301.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted when the load status reports failure; shows the error for that status in the view's
 * activity.
 */
final class GalleryLoadSuccessTask implements Runnable {
	private GalleryLoadTask loadTask;
	private LoadResult item;
	private String title;
	
	GalleryLoadSuccessTask(GalleryLoadTask loadTask, LoadResult item, String title) {
		this.loadTask = loadTask;
		this.item = item;
		this.title = title;
	}
	
	@Override
	public final void run() {
		this.loadTask.galleryView.showLoadError(CListGalleryView.getActivity(this.loadTask.galleryView), this.item);
		
		
		
		final ArrayList list = new ArrayList();
		final HashMap map = new HashMap();
		map.put("text", this.title);
		list.add(map);
	}
}
