/*
 * Runs on the main handler after a successful module-page load and shows the loaded choices in the
 * page's activity.
 */
package unnamed;

import cn.zhui.client3171301.view.ModulePageView;

final class ModulePageLoadDoneRunnable implements Runnable {
	
	private ModulePageLoadRunnable loader;
	private LoadResult info;

	ModulePageLoadDoneRunnable(ModulePageLoadRunnable loader, LoadResult info) {
		this.loader = loader;
		this.info = info;
	}
	
	@Override
	public final void run() {
		loader.view.showChoices(ModulePageView.getActivity(loader.view), info);
	}

}
