/*
 * Retry button of the module-page error dialog: it reruns the page load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.ModulePageView;

final class ModulePageErrorRetryListener implements DialogInterface.OnClickListener {
	
	private ModulePageErrorRunnable errorRunnable;
	
	ModulePageErrorRetryListener(ModulePageErrorRunnable errorRunnable) {
		this.errorRunnable = errorRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The loading dialog is shown first so it is up during the new load, whose catch block
		// dismisses it again on failure.
		ModulePageView.getLoadingDialog(errorRunnable.loader.view).show();
		new Thread(ModulePageView.getLoadRunnable(errorRunnable.loader.view)).start();
	}

}
