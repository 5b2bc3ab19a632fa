/*
 * An Applicable that reloads the wrapped gallery view through CListGalleryView.reload when apply
 * runs.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGalleryView;

public final class GalleryReloadCallback implements Applicable {
	private CListGalleryView galleryView;

	public GalleryReloadCallback(CListGalleryView view) {
		this.galleryView = view;
	}

	@Override
	public final void apply() {
		CListGalleryView.reload(this.galleryView);
	}
}
