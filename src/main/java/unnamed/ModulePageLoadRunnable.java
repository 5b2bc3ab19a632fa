/*
 * Fetches a module page on a worker thread and hands the outcome back to the UI through handlers.
 */
package unnamed;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageLoadRunnable implements Runnable {
	
	final ModulePageView view;

	public ModulePageLoadRunnable(ModulePageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		try {
			// The loading flag keeps a second load from starting while one runs. On success it
			// stays set here and is cleared later by the refresh runnable or by onPageFinished in
			// the page's web client.
			if (!ModulePageView.isLoading(view)) {
				ModulePageView.setLoading(view, true);
				ModulePageView.setLoadResult(view,
            			OrderApi.fetchModulePage(ModulePageView.getActivity(view),
            			ModulePageView.getPageKey(view), ModulePageView.getPageExtra(view)));
				// The choices are posted to the main handler because they touch views.
				if (ModulePageView.getPageInfo(view).result.success) {
					LoadResult oInfo = ModulePageView.getPageInfo(view).result;
					ModulePageView.getMainHandler(view).post(new ModulePageLoadDoneRunnable(this, oInfo));
				}
				else {
		        	ModulePageView.showError(view);
					ModulePageView.getLoadingDialog(view).dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ModulePageView.setLoading(view, false);
			ModulePageView.getLoadingDialog(view).dismiss();
			ModulePageView.getErrorHandler(view).post(new ModulePageErrorRunnable(this, e));
		}		
	}

}
