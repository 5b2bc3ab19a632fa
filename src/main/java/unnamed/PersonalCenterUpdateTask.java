package unnamed;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.WeShopPersonalCenterView;

/**
 * Applies a successful favorite result to the personal-center views.
 */
final class PersonalCenterUpdateTask implements Runnable {

	private PersonalCenterLoadTask loadTask;
	private FavoriteResult result;

	PersonalCenterUpdateTask(PersonalCenterLoadTask loadTask, FavoriteResult result) {
		this.loadTask = loadTask;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.F(this.loadTask.view).favorited = true;
		WeShopPersonalCenterView.J(this.loadTask.view).setText(WeShopPersonalCenterView.c(this.loadTask.view).getResources().getString(R.string.personal_center_favorite_prompt) + " " + ++WeShopPersonalCenterView.F(this.loadTask.view).favoriteCount);
		WeShopPersonalCenterView.G(this.loadTask.view).setText(WeShopPersonalCenterView.c(this.loadTask.view).getResources().getString(R.string.personal_center_promotion_prompt));
		// Stored favorite data is replaced only when the result actually carries some.
		if (this.result.favoriteId != null) {
			WeShopPersonalCenterView.F(this.loadTask.view).favoriteData = this.result.favoriteId;
		}
	}
}
