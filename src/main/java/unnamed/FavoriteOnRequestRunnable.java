/*
 * Sends an add-favorite request with the action parameter from the current item's favorite state.
 * On success the result goes to a FavoriteOnRunnable posted to the page's handler.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

public final class FavoriteOnRequestRunnable implements Runnable{
	final WeShopDetailPageView view;
	
	public FavoriteOnRequestRunnable(WeShopDetailPageView view) {
		super();
		this.view = view;
	}

	@Override
	public final void run() {
		// Every UI change is posted to the handler, so this can run off the UI thread. Only a
		// successful result posts anything; failures and exceptions change nothing.
		try {
			// A null anywhere in favoriteState or favoriteAction throws NullPointerException,
			// which the catch below prints.
			FavoriteResult result = OrderApi.addItemFavorite(WeShopDetailPageView.getActivity(view), WeShopDetailPageView.getItemData(view).favoriteState.favoriteAction.actionParam);
			if(result.status.success){
				WeShopDetailPageView.getHandler(view).post(new FavoriteOnRunnable(this, result));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
