/*
 * Merges the gallery's latest loaded data into its page or image lists and refreshes the Gallery's
 * adapter. A refresh clears both lists first; a next-page load instead drops a trailing
 * placeholder. Tabs are updated if a list still has items and rebuilt otherwise, and then the new
 * items are appended. Page 1 gets a new adapter; later pages point the current adapter at the list
 * and notify it. The task ends by passing the data to the activity and clearing the loading flag.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGalleryView;

/**
 * 画廊视图画图现成
 *
 */
public final class GalleryUpdateTask implements Runnable {
	private CListGalleryView galleryView;

	public GalleryUpdateTask(CListGalleryView view) {
		this.galleryView = view;
	}

	@Override
	public final void run() {
		int i;
		// Image taps set refresh and selection paging clears it, and that choice decides between
		// clearing and appending.
		if (CListGalleryView.isRefresh(this.galleryView)) {
			CListGalleryView.getPageItems(this.galleryView).clear();
			CListGalleryView.getImageItems(this.galleryView).clear();
		} else {
			// 去掉列表末尾的占位项
			GalleryPageAdapter pageAdapter;
			// Only the last element is checked, so at most one placeholder is removed from each
			// list per run.
			if ((CListGalleryView.getPageItems(this.galleryView).size() > 0)
					&& ((CListGalleryView.getPageItems(this.galleryView)
							.get(CListGalleryView.getPageItems(this.galleryView).size() - 1)) instanceof PageListPlaceholder)) {
				CListGalleryView.getPageItems(this.galleryView).remove(CListGalleryView.getPageItems(this.galleryView).size()-1);
				if (CListGalleryView.getPageCount(this.galleryView) == 1) {
					pageAdapter = (GalleryPageAdapter) CListGalleryView.getGallery(this.galleryView).getAdapter();
					pageAdapter.pages = CListGalleryView.getPageItems(this.galleryView);
					pageAdapter.notifyDataSetChanged();
				}
			}
			GalleryImageAdapter imageAdapter;
			if ((CListGalleryView.getImageItems(this.galleryView).size() > 0)
					&& ((CListGalleryView.getImageItems(this.galleryView)
							.get(CListGalleryView.getImageItems(this.galleryView).size() - 1)) instanceof ImageListPlaceholder)) {
				CListGalleryView.getImageItems(this.galleryView).remove(CListGalleryView.getImageItems(this.galleryView).size()-1);
				if (CListGalleryView.getPageCount(this.galleryView) == 1) {
					imageAdapter = (GalleryImageAdapter) CListGalleryView.getGallery(this.galleryView).getAdapter();
					imageAdapter.images = CListGalleryView.getImageItems(this.galleryView);
					imageAdapter.notifyDataSetChanged();
				}
			}
		}
		
		// Checked after clearing, so a refresh always rebuilds tabs with initTabs, while an
		// appended page to a non-empty list only updates them.
		if ((CListGalleryView.getPageItems(this.galleryView).size() > 0) || (CListGalleryView.getImageItems(this.galleryView).size() > 0)) {
			CListGalleryView.updateTabs(this.galleryView, CListGalleryView.getData(this.galleryView).actions);
		} else {
			this.galleryView.initTabs(CListGalleryView.getData(this.galleryView).actions);
		}

		GalleryPageAdapter pageAdapter;
		GalleryImageAdapter adapter;
		
		// Page items take precedence; images are used only when the data has no page items.
		if (CListGalleryView.getData(this.galleryView).items.size() > 0) {
			for (i=0; i<CListGalleryView.getData(this.galleryView).items.size(); i++) {
				CListGalleryView.getPageItems(this.galleryView).add(CListGalleryView.getData(this.galleryView).items.get(i));
			}
			i = (CListGalleryView.getData(this.galleryView).pageInfo.pageIndex);
			CListGalleryView.getPage(this.galleryView);
			// Page 1 installs a new adapter, which reads the list from the view. Later pages keep
			// the Gallery's adapter and notify it; for example, page 2 is appended after page 1's
			// items.
			if (CListGalleryView.getPage(this.galleryView) > 1) {
				try {
					pageAdapter = (GalleryPageAdapter) CListGalleryView.getGallery(this.galleryView).getAdapter();
					pageAdapter.pages = CListGalleryView.getPageItems(this.galleryView);
					pageAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGalleryView.getGallery(this.galleryView)
						.setAdapter(new GalleryPageAdapter(this.galleryView, CListGalleryView.getActivity(this.galleryView)));
			}
		} else if (CListGalleryView.getData(this.galleryView).images.size() > 0) {
			for (i=0; i<CListGalleryView.getData(this.galleryView).images.size(); i++) {
				CListGalleryView.getImageItems(this.galleryView).add(CListGalleryView.getData(this.galleryView).images.get(i));
			}
			i = CListGalleryView.getData(this.galleryView).pageInfo.pageIndex;
			CListGalleryView.getPage(this.galleryView);
			if (CListGalleryView.getPage(this.galleryView) > 1) {
				try {
					adapter = (GalleryImageAdapter) CListGalleryView.getGallery(this.galleryView).getAdapter();
					adapter.images = CListGalleryView.getImageItems(this.galleryView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			} else {
				CListGalleryView.getGallery(this.galleryView)
						.setAdapter(new GalleryImageAdapter(this.galleryView, CListGalleryView.getActivity(this.galleryView)));
			}
		}
		// Runs on every path, after the adapter work, so the activity sees the same data the lists
		// were built from.
		CListGalleryView.getActivity(this.galleryView).applyPageData(CListGalleryView.getData(this.galleryView));
		// Cleared last, so GalleryItemSelectedListener can start the next page only after this
		// update has finished.
		CListGalleryView.setLoading(this.galleryView, false);
	}
}
