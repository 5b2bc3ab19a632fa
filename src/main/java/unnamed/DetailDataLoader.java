package unnamed;

import android.os.Build;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DetailDataLoader implements LoadCallback {
    private WeShopDetailPageView pageView;
	private DetailParams params;

	public DetailDataLoader(WeShopDetailPageView detailPageView,DetailParams params){
		this.pageView = detailPageView;
		this.params = params;
	}

	@Override
	public final void load() {
		// The cart count is fetched only when the page has a count view and the shop has a cart.
		if (WeShopDetailPageView.getCartBadge(this.pageView) != null && this.params.shopInfo.hasCart) {
			WeShopDetailPageView.setCartCountTask(this.pageView, new CartCountTask(WeShopDetailPageView.getActivity(this.pageView), WeShopDetailPageView.getCartBadge(this.pageView), null, false));
			// executeOnExecutor exists from API 11. Each task gets its own pool, and the unbounded
			// queue keeps that pool at three threads.
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getCartCountTask(this.pageView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getCartCountTask(this.pageView).execute();
			}
		}
		// Reviews load independently of the cart count, unless they are turned off app-wide.
		if (!MyApplication.reviewsDisabled) {
			WeShopDetailPageView.setReviewLoadTask(this.pageView, new DetailReviewLoadTask(WeShopDetailPageView.getActivity(this.pageView)));
			if (Build.VERSION.SDK_INT >= 11) {
				WeShopDetailPageView.getReviewLoadTask(this.pageView).executeOnExecutor(new ThreadPoolExecutor(3, 100, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()));
			} else {
				WeShopDetailPageView.getReviewLoadTask(this.pageView).execute();
			}
		}
	}
}
