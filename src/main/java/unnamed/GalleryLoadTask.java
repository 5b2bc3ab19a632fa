/*
 * Fetches the gallery's current page on a background thread through OrderApi.loadList, stores it
 * in the view, and reports the outcome. A non-success status posts GalleryLoadFailedTask to the
 * handler, success calls onDataLoaded, and an exception posts GalleryErrorDialogTask. The loading
 * flag is set first, so selection paging will not start a second load meanwhile.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGalleryView;

public final class GalleryLoadTask implements Runnable {
	final CListGalleryView galleryView;

	public GalleryLoadTask(CListGalleryView view) {
		this.galleryView = view;
	}

	@Override
	public final void run() {
		CListGalleryView.setLoading(this.galleryView, true);

		try {
			CListGalleryView.setData(this.galleryView, OrderApi.loadList(CListGalleryView.getActivity(this.galleryView),
					CListGalleryView.getActionItem(this.galleryView), "", CListGalleryView.getPage(this.galleryView), 0,
					CListGalleryView.getListParam(this.galleryView)));

			CListGalleryView.setFirstLoad(this.galleryView,false);

			// The dialog is dismissed from this background thread before the status is checked.
			CListGalleryView.getLoadingDialog(this.galleryView).dismiss();

			if (!CListGalleryView.getData(this.galleryView).status.success) {
				final LoadResult status = CListGalleryView.getData(this.galleryView).status;
				final String message = CListGalleryView.getData(this.galleryView).status.message;
				this.galleryView.handler.post(new GalleryLoadFailedTask(this,status,message));
			} else {
				CListGalleryView.onDataLoaded(this.galleryView);
			}
		} catch (Exception e) {
			CListGalleryView.getLoadingDialog(this.galleryView).dismiss();
			// Only the exception path clears the loading flag here; GalleryUpdateTask clears it at
			// the end of a successful update.
			CListGalleryView.setLoading(this.galleryView, false);
			this.galleryView.handler.post(new GalleryErrorDialogTask(this, e));
		}
	}
	
	
}
