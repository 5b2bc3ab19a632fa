/*
 * Drives the detail page's picture gallery from a background thread, moving back and forth between
 * the first and last picture by toggling the page's scrolling-back flag. It sleeps in an endless
 * loop, so it needs a thread of its own and stops only when interrupted; each step also clears the
 * page's gallery-touched flag.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class AutoScrollRunnable implements Runnable {
	private WeShopDetailPageView pageView;

	public AutoScrollRunnable(WeShopDetailPageView detailPageView) {
		this.pageView = detailPageView;
	}

	public final void run() {
		// Steps the gallery every three seconds and reverses direction at either end.
		while (true) {
			// An interrupt ends the loop.
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				return;
			}
			int selectedItemPosition = WeShopDetailPageView.getGallery(this.pageView).getSelectedItemPosition();
			WeShopDetailPageView.setGalleryTouched(this.pageView, false);
			if (WeShopDetailPageView.isScrollingBack(this.pageView)) {
				WeShopDetailPageView.getGallery(this.pageView).showPrevious();
				if (selectedItemPosition <= 0) {
					WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
				}
			} else {
				WeShopDetailPageView.getGallery(this.pageView).showNext();
				// The position is read before the move, so with 5 pictures the forward step taken
				// at position 4 flips the flag and the next step goes back.
				if (selectedItemPosition >= WeShopDetailPageView.getDetailInfo(this.pageView).album.picUrls.size() - 1) {
					WeShopDetailPageView.setScrollingBack(this.pageView, !WeShopDetailPageView.isScrollingBack(this.pageView));
				}
			}
		}
	}
}
