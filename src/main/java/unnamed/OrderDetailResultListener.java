package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

/**
 * Handles activity results; only request code 60234 leads to any action, other codes are ignored.
 */
public final class OrderDetailResultListener implements ActivityResultCallback {

	final WeShopOrderDetailPage page;

	public OrderDetailResultListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 60234) {
			new Thread(new OrderDetailResultTask(this, resultCode)).start();
		}
	}

}
