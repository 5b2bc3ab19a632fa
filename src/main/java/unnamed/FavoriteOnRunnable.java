package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopDetailPageView;

final class FavoriteOnRunnable implements Runnable{

	private FavoriteStatusChecker checker;
	private FavoriteResult result;
	
	FavoriteOnRunnable(FavoriteStatusChecker checker, FavoriteResult result) {
		super();
		this.checker = checker;
		this.result = result;
	}

	/**
	 * Must run on the UI thread. It marks the item favorited and switches the button text. The
	 * stored favoriteId is replaced only when the result carries one; a null keeps the earlier id.
	 */
	@Override
	public final void run() {
		Toast.makeText(WeShopDetailPageView.getActivity(checker.view), 
				WeShopDetailPageView.getActivity(checker.view).getResources().
				getString(R.string.favoriteOn)
				, Toast.LENGTH_SHORT)
				.show();
		WeShopDetailPageView.getFavoriteButton(checker.view).setText(R.string.disfavorite);
		WeShopDetailPageView.getItemData(checker.view).favoriteState.favorited = true;
		if(result.favoriteId != null){
			WeShopDetailPageView.getItemData(checker.view).favoriteState.favoriteId = result.favoriteId;
		}
	}

}
