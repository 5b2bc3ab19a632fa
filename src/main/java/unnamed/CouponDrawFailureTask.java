package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * 领取优惠券失败 
 */
final class CouponDrawFailureTask implements Runnable {

	private CouponDrawTask parent;
	private CouponDrawResponse result;
	
	CouponDrawFailureTask(CouponDrawTask task, CouponDrawResponse response) {
		this.parent = task;
		this.result = response;
	}

	@Override
	public final void run() {
		MyCouponActivity.getLoadingDialog(parent.activity).dismiss();
		// The toast text is the server's status message, or the system error when no response came,
		// shown after the loading dialog closes.
		Toast.makeText(MyCouponActivity.getContext(parent.activity), result == null
				? MyCouponActivity.getContext(parent.activity).getString(R.string.system_error) : result.status.message, Toast.LENGTH_SHORT).show();
	}
}
