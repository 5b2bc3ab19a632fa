/*
 * Confirm handler for the exit dialog opened from the home button. It sets RESULT_OK on the host
 * activity, finishes every activity through the application and then ends the process, in the same
 * steps as the back-button variant.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3171301.MyApplication;

final class HomeExitYesListener implements DialogInterface.OnClickListener {
	private HomeButtonListener listener;
	HomeExitYesListener(HomeButtonListener h){
		listener=h;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		listener.owner.host.activity.setResult(Activity.RESULT_OK);//setResult()返回父Activity，通过onActivityResult()来捕获并执行
		MyApplication.instance.finishAll();
		System.exit(0);// 退出程序
	}
}
