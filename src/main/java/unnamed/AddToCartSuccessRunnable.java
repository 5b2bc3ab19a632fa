/*
 * Applies a successful add-to-cart response. It toasts the ws_019 string, shows the cart badge
 * with the new count, stores that count in the application-wide cartCount field and dismisses the
 * progress dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopDetailPageView;

final class AddToCartSuccessRunnable implements Runnable {
	
	private AddToCartRunnable task;
	private CartResponse response;
	AddToCartSuccessRunnable(AddToCartRunnable task, CartResponse response)
	{
		this.task = task;
		this.response = response;
	}
	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), WeShopDetailPageView.getActivity(task.listener.view).getResources().getString(R.string.ws_019), Toast.LENGTH_SHORT).show();
		WeShopDetailPageView.getCartBadge(task.listener.view).setVisibility(View.VISIBLE);
		// Appending "" turns the int into text; TextView.setText(int) would treat the count as a
		// string resource id.
		WeShopDetailPageView.getCartBadge(task.listener.view).setText(response.count + "");
		MyApplication.cartCount = response.count;
		WeShopDetailPageView.getProgressDialog(task.listener.view).dismiss();
	}
}
