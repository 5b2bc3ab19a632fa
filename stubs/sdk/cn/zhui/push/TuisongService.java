package cn.zhui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the socket push service of the push SDK (pushType "socket"). It can be started and
 * stopped; it keeps no connection and delivers nothing.
 */
public class TuisongService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
