/*
 * Dialog button handler that opens the main activity in a new task with six fields of the alarm's
 * ZhuiInfo as bundle extras. It then finishes the AlarmAlert.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.zhui.client3171301.AlarmAlert;
import cn.zhui.client3171301.main;

public final class OpenMainClickListener implements DialogInterface.OnClickListener {
	
	private ZhuiInfo alarmInfo;
	private AlarmAlert alert;
	public OpenMainClickListener(AlarmAlert alert, ZhuiInfo alarmInfo){
		this.alert = alert;
		this.alarmInfo = alarmInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(alert, main.class);
	    // FLAG_ACTIVITY_NEW_TASK lets main start in its own task when launched from the alert.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle=new Bundle();    
	    bundle.putInt("SCID", alarmInfo.scid); 
	    bundle.putInt("SoftID", alarmInfo.softId); 
	    bundle.putLong("NewLastID", alarmInfo.newLastId); 
	    bundle.putString("NewContent", alarmInfo.newContent); 
	    bundle.putInt("ZhuiType", alarmInfo.zhuiType); 
	    bundle.putInt("ZhuiID", alarmInfo.zhuiId); 
	    intent.putExtras(bundle);
	    alert.startActivity(intent); 
	    // The alert finishes only after startActivity has been called, so the alarm screen closes
	    // as main opens.
	    alert.finish();
		
	}
	

}
