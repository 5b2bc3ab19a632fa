/*
 * Hides the personal center's favorite button when run, for example when posted to a handler.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopPersonalCenterView;

public final class PersonalCenterHideTask implements Runnable {

	private WeShopPersonalCenterView view;

	public PersonalCenterHideTask(WeShopPersonalCenterView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		WeShopPersonalCenterView.getFavoriteButton(this.view).setVisibility(View.GONE);
	}


}
