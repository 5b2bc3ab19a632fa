/*
 * Adds the current personal-center item to favorites through ApiClient and hands a successful
 * reply to the view's handler.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopPersonalCenterView;

/**
 * Runs off the UI thread; only a successful result is posted on, and failures or exceptions are
 * just printed.
 */
public final class PersonalCenterFavoriteTask implements Runnable {

	final WeShopPersonalCenterView view;

	public PersonalCenterFavoriteTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		try {
			// The id is taken from the view's result when run executes; if that result is missing,
			// the exception ends up in the catch.
			final FavoriteResult result = ApiClient.addFavorite(WeShopPersonalCenterView.getActivity(this.view), WeShopPersonalCenterView.getResult(this.view).info.id);
			if (result.status.success) {
				WeShopPersonalCenterView.getHandler(this.view).post(
						new PersonalCenterUpdateTask(this, result));
			}
		} catch (Exception ie) {
			ie.printStackTrace();
		}
	}
}
