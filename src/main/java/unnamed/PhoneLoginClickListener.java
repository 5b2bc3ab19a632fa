/*
 * Every click starts another thread, so rapid clicks run several LoginRunnables at once.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopLoginView;

public final class PhoneLoginClickListener implements View.OnClickListener {
	/**
	 * Kept package-visible and final; LoginRunnable receives this listener rather than the view
	 * itself.
	 */
	final WeShopLoginView loginView;

	public PhoneLoginClickListener(WeShopLoginView view) {
		loginView = view;
	}

	@Override
	public final void onClick(View view) {
		// Hides the keyboard before the login request starts on its own thread.
		WeShopLoginView.getInputMethodManager(loginView).hideSoftInputFromWindow(
				WeShopLoginView.getCodeInput(loginView).getWindowToken(), 0);
		Thread thread = new Thread(new LoginRunnable(this));
		thread.start();
	}
}
