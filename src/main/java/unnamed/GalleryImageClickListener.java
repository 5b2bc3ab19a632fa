/*
 * Reloads the gallery from page 1 using the tapped image's actionParam. It overwrites the shared
 * action item's parameter and marks the load as a refresh, so GalleryUpdateTask clears the old
 * items. It also shows a new loading dialog, which GalleryLoadTask dismisses.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListGalleryView;

/**
 * 图片点击事件
 *
 */
final class GalleryImageClickListener implements View.OnClickListener {
	private GalleryImageAdapter adapter;
	private ItemData item;

	GalleryImageClickListener(GalleryImageAdapter adapter, ItemData item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGalleryView.setPage(this.adapter.galleryView, 1);
		CListGalleryView.getActionItem(this.adapter.galleryView).actionParam = this.item.actionParam;
		CListGalleryView.setRefresh(this.adapter.galleryView, true);
		CListGalleryView.setLoadingDialog(this.adapter.galleryView, LoadingDialog.create(v.getContext()));
		CListGalleryView.getLoadingDialog(this.adapter.galleryView).show();
		new Thread(CListGalleryView.getLoadTask(this.adapter.galleryView)).start();
	}
}
