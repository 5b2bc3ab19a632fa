/*
 * Finish button of the module-page error dialog: it closes the hosting activity, reached through
 * the error runnable's loader and its view.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.ModulePageView;

final class ModulePageErrorFinishListener implements DialogInterface.OnClickListener {
	
	private ModulePageErrorRunnable errorRunnable;
	
	ModulePageErrorFinishListener(ModulePageErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ModulePageView.getActivity(errorRunnable.loader.view).finish();
	}

}
