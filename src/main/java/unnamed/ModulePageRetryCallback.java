/*
 * Retry action for the module page that runs the same page reload as the reload callback.
 */
package unnamed;

import cn.zhui.client3171301.view.ModulePageView;

public final class ModulePageRetryCallback implements Applicable {
	
	private ModulePageView view;
	
	public ModulePageRetryCallback(ModulePageView view) {
		this.view = view;
	}

	@Override
	public final void apply() {
		ModulePageView.reloadPage(this.view);		
	}

}
