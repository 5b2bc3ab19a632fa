/*
 * Builds the module-page error dialog on the main thread, showing the exception message with retry
 * and finish buttons.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.ModulePageView;

final class ModulePageErrorRunnable implements Runnable {
	
	/**
	 * Package-visible so both button listeners can reach the page view through it.
	 */
	final ModulePageLoadRunnable loader;
	
	private Exception e;
	
	ModulePageErrorRunnable(ModulePageLoadRunnable loader, Exception e) {
		this.loader = loader;
		this.e = e;
	}
	
	@Override
	public final void run() {
		new AlertDialog.Builder(ModulePageView.getActivity(loader.view))
		.setIcon(R.drawable.icon_small)
		.setTitle(R.string.information)
		.setMessage(e.getMessage())
		.setPositiveButton(R.string.retry, new ModulePageErrorRetryListener(this))
		.setNegativeButton(R.string.finish, new ModulePageErrorFinishListener(this))
		.show();
	}

}
