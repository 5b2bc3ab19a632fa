/*
 * Toasts the server's status message when an add-to-cart response reports failure, on the activity
 * of the detail page the request came from.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class AddToCartFailRunnable implements Runnable {
	
	private AddToCartRunnable task;
	private CartResponse response;
	AddToCartFailRunnable(AddToCartRunnable task, CartResponse response)
	{
		this.task = task;
		this.response = response;
	}
	
	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), response.status.message, Toast.LENGTH_SHORT).show();
	}
}
