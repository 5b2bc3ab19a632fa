/*
 * Fetches the user's coupon list in one request and then posts a UI task to the activity's
 * handler.
 */
package unnamed;

import android.content.Context;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠劵列表加载
 */
public final class CouponListLoadTask implements Runnable {
	
	final MyCouponActivity activity;

	public CouponListLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			// The URL is built from the base URL, the list endpoint and the shared common
			// parameters.
			Context context = MyCouponActivity.getContext(activity);
			String url = ServerUrls.getBaseUrl(context, "") + "/weshop/coupon/wsusercouponlist.json?ft=-2" + ServerUrls.getCommonParams(context);
			CouponListResponse listResponse = new CouponListResponse(HttpClient.request(context, url, 0, true, false));
			
			// Coupons are stored on the activity before a task is posted, because both posted
			// tasks read them from there.
			if (listResponse.status.success) {
				MyCouponActivity.setCoupons(activity, listResponse.coupons);
				
				// A null or zero-size list both lead to the empty-state task.
				if (MyCouponActivity.getCoupons(activity) != null && MyCouponActivity.getCoupons(activity).size() > 0) {
					MyCouponActivity.getHandler(activity).post(new CouponListShowTask(this));
				} else {
					MyCouponActivity.getHandler(activity).post(new CouponListEmptyTask(this));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// An exception is reported on the handler, because the error dialog needs the
			// activity's UI thread.
			MyCouponActivity.getHandler(activity).post(new Runnable() {
				public void run() {
					ActionDispatcher.showError(activity, activity.getString(R.string.system_error), null);
				}
			});
		}
	}

}
