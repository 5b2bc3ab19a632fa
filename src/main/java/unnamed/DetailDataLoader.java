/*
 * Starts the detail page's background loads when invoked through LoadCallback: a cart-count task
 * that is given the page's cart badge, and a review load task unless reviews are disabled
 * application-wide. Each new task is stored on the page before it is started, so the page holds a
 * handle to the latest one.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class DetailDataLoader implements LoadCallback {
    private WeShopDetailPageView pageView;
	private DetailParams params;

	public DetailDataLoader(WeShopDetailPageView detailPageView,DetailParams params){
		this.pageView = detailPageView;
		this.params = params;
	}

	@Override
	public final void load() {
		// A missing badge view or a shop without a cart skips the cart task entirely; whether the
		// review task runs is decided separately below.
		if (WeShopDetailPageView.getCartBadge(this.pageView) != null && this.params.shopInfo.hasCart) {
			WeShopDetailPageView.setCartCountTask(this.pageView, new CartCountTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getCartBadge(this.pageView), null, false));
			// executeOnExecutor exists from API 11. Both tasks run on the shared AsyncTask pool.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getCartCountTask(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getCartCountTask(this.pageView).execute();
			}
		}
		if (!MyApplication.reviewsDisabled) {
			WeShopDetailPageView.setReviewLoadTask(this.pageView, new DetailReviewLoadTask(WeShopDetailPageView.getActivity(this.pageView)));
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getReviewLoadTask(this.pageView).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				WeShopDetailPageView.getReviewLoadTask(this.pageView).execute();
			}
		}
	}
}
