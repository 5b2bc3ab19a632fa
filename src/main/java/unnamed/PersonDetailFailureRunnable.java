package unnamed;

import cn.zhui.client3171301.view.PersonDetailPageView;

/**
 * Runs on the main handler and renders a successful result into the page.
 */
final class PersonDetailDoneRunnable implements Runnable {
	
	private PersonDetailLoadRunnable loader;
	private LoadResult info;
	
	PersonDetailDoneRunnable(PersonDetailLoadRunnable loader, LoadResult info) {
		this.loader = loader;
		this.info = info;
	}

	@Override
	public final void run() {
		loader.view.renderResult(PersonDetailPageView.getActivity(loader.view), info);
	}

}
