/*
 * Renders the captured result into the loader's view with that view's activity; the result is
 * fixed when the runnable is made.
 */
package unnamed;

import cn.zhui.client3171301.view.PersonDetailPageView;

/**
 * Runs on the main handler and shows a failed result with its actions.
 */
final class PersonDetailFailureRunnable implements Runnable {
	
	private PersonDetailLoadRunnable loader;
	private LoadResult info;
	
	PersonDetailFailureRunnable(PersonDetailLoadRunnable loader, LoadResult info) {
		this.loader = loader;
		this.info = info;
	}

	@Override
	public final void run() {
		loader.view.renderResult(PersonDetailPageView.getActivity(loader.view), info);
	}

}
