/*
 * Confirm handler for the exit dialog opened from the back button. It reaches the host activity
 * through the listener's owner chain, sets RESULT_OK, asks the application to finish every
 * activity and then ends the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3171301.MyApplication;

final class BackExitYesListener implements DialogInterface.OnClickListener {
	private BackButtonListener listener;
	BackExitYesListener(BackButtonListener l){
		listener=l;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.owner.host.activity.setResult(Activity.RESULT_OK);
		// finishAll runs before System.exit, so the activities are finished before the process
		// stops; no code after exit runs.
		MyApplication.instance.finishAll();
		System.exit(0);
	}
}
