/*
 * Loads one page of the user's coupons and merges it into the activity's coupon list. The page
 * number comes from the activity, and the request asks for 20 coupons per page. The parsed
 * response is stored on the activity and read back at each step. The task updates the stored total
 * page and coupon counts, flags the list view when the last page is reached, then posts either a
 * list update or an empty-state task to the handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠券列表分页加载
 */
public final class CouponPageLoadTask implements Runnable {

	final MyCouponActivity activity;

	public CouponPageLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(this.activity);
			int page = MyCouponActivity.getCurrentPage(this.activity);
			String url = ServerUrls.getBaseUrl(context, "")
					+ "/weshop/coupon/wsusercouponlist.json?&CurrentPage=" + page + "&PageSize=20"
					+ ServerUrls.getCommonParams(context);
			// Later steps read the response back through getPageResponse, so it must be stored
			// first.
			MyCouponActivity.setPageResponse(this.activity, new CouponListResponse(HttpClient.request(context, url, 0, true,
					false)));
			
			if (MyCouponActivity.getPageResponse(this.activity).status.success) {
				// Without page info, the totals keep whatever values the activity held before.
				if (MyCouponActivity.getPageResponse(this.activity).pageInfo != null) {
					MyCouponActivity.setTotalPages(this.activity,
							MyCouponActivity.getPageResponse(this.activity).pageInfo.totalPages);
					MyCouponActivity.setTotalCount(this.activity,
							MyCouponActivity.getPageResponse(this.activity).pageInfo.totalCount);
				}

				// For example, page 3 with 3 total pages sets lastPageReached to true, and page 2
				// of 3 sets it to false.
				if ((MyCouponActivity.getCurrentPage(this.activity) == (MyCouponActivity.getTotalPages(this.activity)))) {
					MyCouponActivity.getListView(this.activity).lastPageReached = true;
				} else {
					MyCouponActivity.getListView(this.activity).lastPageReached = false;
				}

				// Page 1 replaces the list, and later pages append to the list built so far.
				if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
					MyCouponActivity.getCouponList(this.activity).addAll(
							MyCouponActivity.getPageResponse(this.activity).coupons);// 追加新数据
				} else {
					MyCouponActivity.setCouponList(this.activity, MyCouponActivity.getPageResponse(this.activity).coupons);
				}

				// Extra coupons are appended after the page's own coupons on every page.
				if (MyCouponActivity.getPageResponse(this.activity).extraCoupons != null
						&& MyCouponActivity.getPageResponse(this.activity).extraCoupons.size() > 0) {
					MyCouponActivity.getCouponList(this.activity).addAll(
							MyCouponActivity.getPageResponse(this.activity).extraCoupons);
				}

				if (MyCouponActivity.getCouponList(this.activity) != null
						&& MyCouponActivity.getCouponList(this.activity).size() > 0) {
					MyCouponActivity.getHandler(this.activity).post(new CouponListUpdateTask(this));// 更新UI
				} else {
					MyCouponActivity.getHandler(this.activity).post(new CouponPageEmptyTask(this));
				}
			}
		} catch (Exception ex) {
			// Failures are only logged; no UI task is posted on this path.
			ex.printStackTrace();
		}
	}

}
