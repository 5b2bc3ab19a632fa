/*
 * Reload action for the module page that asks the page view to load itself again.
 */
package unnamed;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageReloadCallback implements Applicable {
	
	private ModulePageView view;
	
	public ModulePageReloadCallback(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void apply() {
		ModulePageView.reloadPage(this.view);
	}
}
