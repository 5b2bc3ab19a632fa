package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopDetailPageView;

final class FavoriteOffRunnable implements Runnable{

	private ImageLoadRunnable holder;
	private FavoriteResult result;
	
	FavoriteOffRunnable(ImageLoadRunnable holder, FavoriteResult result)
	{
		this.holder = holder;
		this.result = result;
	}
	
	/**
	 * Shows a toast and edits the button, so it must run on the UI thread. The stored favorite
	 * action is replaced only when the result carries one; a null keeps the previous action.
	 */
	@Override
	public final void run() {
		Toast.makeText(holder.pageView.getContext(), 
				WeShopDetailPageView.getActivity(holder.pageView).getResources().
				getString(R.string.favoriteOff)
				, Toast.LENGTH_SHORT)
				.show();
		WeShopDetailPageView.getFavoriteButton(holder.pageView).setText(R.string.favorite);
		WeShopDetailPageView.getItemData(holder.pageView).favoriteState.favorited = false;
		if(result.actionItem != null){
			WeShopDetailPageView.getItemData(holder.pageView).favoriteState.favoriteAction = result.actionItem;
		}
	}

}
