/*
 * When run, redraws the personal center's info through the view's showInfo.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask implements Runnable {

	private WeShopPersonalCenterView view;

	public PersonalCenterRefreshTask(WeShopPersonalCenterView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.showInfo(this.view);
	}

}
