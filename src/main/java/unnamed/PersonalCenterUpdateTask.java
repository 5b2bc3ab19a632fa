/*
 * Updates the personal center after a favorite succeeds: it marks the stored result as favorited,
 * raises its favorite count by one and shows the new count, and sets the promotion text.
 */
package unnamed;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopPersonalCenterView;

final class PersonalCenterUpdateTask implements Runnable {

	private PersonalCenterFavoriteTask favoriteTask;
	private FavoriteResult result;

	PersonalCenterUpdateTask(PersonalCenterFavoriteTask favoriteTask, FavoriteResult result) {
		this.favoriteTask = favoriteTask;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getResult(this.favoriteTask.view).favorited = true;
		// The pre-increment stores the new count before it is shown; for example, 4 becomes 5 and
		// the label reads the prompt, a space and 5.
		WeShopPersonalCenterView.getCountView(this.favoriteTask.view).setText(WeShopPersonalCenterView.getActivity(this.favoriteTask.view).getResources().getString(R.string.personal_center_favorite_prompt) + " " + ++WeShopPersonalCenterView.getResult(this.favoriteTask.view).favoriteCount);
		WeShopPersonalCenterView.getPromotionView(this.favoriteTask.view).setText(WeShopPersonalCenterView.getActivity(this.favoriteTask.view).getResources().getString(R.string.personal_center_promotion_prompt));
		// A null favoriteId leaves the previously stored favoriteData unchanged.
		if (this.result.favoriteId != null) {
			WeShopPersonalCenterView.getResult(this.favoriteTask.view).favoriteData = this.result.favoriteId;
		}
	}
}
