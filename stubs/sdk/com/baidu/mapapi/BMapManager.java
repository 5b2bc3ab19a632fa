// Stand-in for the Baidu Map SDK 2.x map manager: it keeps the error listener; there is no map
// engine or key server behind it, so nothing is ever reported.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public MKGeneralListener listener;

	public BMapManager(Context context) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		this.listener = listener;
		return true;
	}
}
