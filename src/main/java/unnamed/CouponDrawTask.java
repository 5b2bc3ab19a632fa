package unnamed;

import android.content.Context;
import android.net.Uri;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 优惠券领取后台任务
 */
public final class CouponDrawTask implements Runnable {
	
	final MyCouponActivity activity;
	private String couponCode;
	
	public CouponDrawTask(MyCouponActivity activity, String couponCode) {
		this.activity = activity;
		this.couponCode = couponCode;
	}

	@Override
	public final void run() {
		try {
			Context context = MyCouponActivity.getContext(activity);
			// The entered code is sent as the key parameter.
			String url = ServerUrls.getBaseUrl(context, "") + "/weshop/coupon/WsDrawCoupon.json?key=" + Uri.encode(couponCode) + ServerUrls.getCommonParams(context);
			CouponDrawResponse drawResponse = new CouponDrawResponse(HttpClient.request(context, url, 0, true, false));
			
			// Each outcome is posted to the handler, and both result tasks dismiss the loading
			// dialog. An exception posts the failure task without a response.
			if (drawResponse.status.success) {
				// 成功 
				MyCouponActivity.getHandler(activity).post(new CouponDrawSuccessTask(this, drawResponse));
			} else {
				// 错误提示
				MyCouponActivity.getHandler(activity).post(new CouponDrawFailureTask(this, drawResponse));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			MyCouponActivity.getHandler(activity).post(new CouponDrawFailureTask(this, null));
		}
	}
}
