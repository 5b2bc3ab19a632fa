/*
 * Reacts to Gallery selection changes: it makes the activity's popup window touchable only when
 * the first item is selected. It fetches the next page when the last loaded item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.view.CListGalleryView;

/**
 * 分页滚动事件
 *
 */
public final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
	private CListGalleryView galleryView;
	private GalleryData source;

	public GalleryItemSelectedListener(CListGalleryView view, GalleryData data) {
		this.galleryView = view;
		this.source = data;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			CListGalleryView.getActivity(this.galleryView).popupWindow.setTouchable(true);
		} else {
			CListGalleryView.getActivity(this.galleryView).popupWindow.setTouchable(false);
		}

		// 滚动到当前最后一项且还有下一页时加载下一页
		if ((((this.source.items.size() * CListGalleryView.getPage(this.galleryView)) - 1) == position)
				&& (CListGalleryView.getPage(this.galleryView) < CListGalleryView.getPageCount(this.galleryView))
				&& !CListGalleryView.isLoading(this.galleryView)) {
			// Not a refresh, so GalleryUpdateTask appends the new page instead of clearing the
			// lists.
			CListGalleryView.setRefresh(this.galleryView, false);
			CListGalleryView.nextPage(this.galleryView);
			new Thread(CListGalleryView.getLoadTask(this.galleryView)).start();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
