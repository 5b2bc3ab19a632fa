/*
 * Toasts the message of an exception raised while adding an item to the cart.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class AddToCartErrorRunnable implements Runnable {
	
	private AddToCartRunnable task;
	private Exception error;
	AddToCartErrorRunnable(AddToCartRunnable task, Exception error)
	{
		this.task = task;
		this.error = error;
	}
	@Override
	public final void run() {
		// String.valueOf shows a null message as the text "null" instead of throwing.
		Toast.makeText(WeShopDetailPageView.getActivity(task.listener.view), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
	}
}
