/*
 * Applies the result of an unfavorite request to the detail page. It toasts favoriteOff, relabels
 * the button to favorite and clears the favorited flag in the item data.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopDetailPageView;

final class FavoriteOffRunnable implements Runnable{

	private FavoriteOffRequestRunnable request;
	private FavoriteResult result;
	
	FavoriteOffRunnable(FavoriteOffRequestRunnable request, FavoriteResult result)
	{
		this.request = request;
		this.result = result;
	}
	
	@Override
	public final void run() {
		Toast.makeText(request.pageView.getContext(), 
				WeShopDetailPageView.getActivity(request.pageView).getResources().
				getString(R.string.favoriteOff)
				, Toast.LENGTH_SHORT)
				.show();
		WeShopDetailPageView.getFavoriteButton(request.pageView).setText(R.string.favorite);
		WeShopDetailPageView.getItemData(request.pageView).favoriteState.favorited = false;
		// A null actionItem keeps the stored favoriteAction; otherwise the result's action
		// replaces it.
		if(result.actionItem != null){
			WeShopDetailPageView.getItemData(request.pageView).favoriteState.favoriteAction = result.actionItem;
		}
	}

}
