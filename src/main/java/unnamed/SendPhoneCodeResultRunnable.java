/*
 * Shows the message of a failed send-code result through the login view. The send runnable posts
 * it to the view's UI handler only when the server reports failure.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopLoginView;

final class SendPhoneCodeResultRunnable implements Runnable {
	private LoadResult result;
	private SendPhoneCodeRunnable parent;

	SendPhoneCodeResultRunnable(SendPhoneCodeRunnable parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopLoginView.showMessage(parent.clickListener.loginView,
				WeShopLoginView.getActivity(parent.clickListener.loginView),
				this.result.message);
	}

}
