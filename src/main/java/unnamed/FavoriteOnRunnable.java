/*
 * Applies the result of a favorite request to the detail page. It toasts favoriteOn, relabels the
 * button to disfavorite and sets the favorited flag in the item data.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopDetailPageView;

final class FavoriteOnRunnable implements Runnable{

	private FavoriteOnRequestRunnable request;
	private FavoriteResult result;
	
	FavoriteOnRunnable(FavoriteOnRequestRunnable request, FavoriteResult result) {
		super();
		this.request = request;
		this.result = result;
	}

	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(request.view), 
				WeShopDetailPageView.getActivity(request.view).getResources().
				getString(R.string.favoriteOn)
				, Toast.LENGTH_SHORT)
				.show();
		WeShopDetailPageView.getFavoriteButton(request.view).setText(R.string.disfavorite);
		WeShopDetailPageView.getItemData(request.view).favoriteState.favorited = true;
		// The favoriteId is only overwritten when the result carries one; a null keeps the
		// previous id.
		if(result.favoriteId != null){
			WeShopDetailPageView.getItemData(request.view).favoriteState.favoriteId = result.favoriteId;
		}
	}

}
