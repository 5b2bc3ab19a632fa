/*
 * Dialog button handler that finishes the AlarmAlert activity it was built with, whichever button
 * was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.AlarmAlert;

public final class FinishClickListener implements DialogInterface.OnClickListener {
	
	private AlarmAlert alert;
	public FinishClickListener(AlarmAlert alert){
		this.alert = alert;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		alert.finish();
	}

}
