/*
 * Replaces the gallery's action item with the tapped title's ActionItem, then calls
 * CListGalleryView.reload with the new item in place.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListGalleryView;

final class GalleryTextClickListener implements View.OnClickListener {
	private GalleryTextAdapter adapter;
	private ActionItem item;

	GalleryTextClickListener(GalleryTextAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGalleryView.setActionItem(this.adapter.galleryView, item);
		CListGalleryView.reload(this.adapter.galleryView);
	}
}
