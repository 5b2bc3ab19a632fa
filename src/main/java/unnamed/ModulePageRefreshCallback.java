/*
 * Refresh callback for the module page: it ends the page's pull-to-refresh state.
 */
package unnamed;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageRefreshCallback implements LoadCallback {
	
	private ModulePageView view;
	
	public ModulePageRefreshCallback(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void load() {
		ModulePageView.finishRefresh(view);
	}

}
