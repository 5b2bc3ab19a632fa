/*
 * Passes the gallery's last loaded data to its activity's applyPageData when load is called,
 * without touching the adapters.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGalleryView;

public final class GalleryDataCallback implements LoadCallback {
	private CListGalleryView galleryView;

	public GalleryDataCallback(CListGalleryView view) {
		this.galleryView = view;
	}

	@Override
	public final void load() {
		CListGalleryView.getActivity(this.galleryView).applyPageData(CListGalleryView.getData(this.galleryView));
	}
}
