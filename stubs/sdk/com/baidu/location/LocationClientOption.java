// Stand-in for the Baidu Location SDK 3.x/4.0 request options.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;

	public void setOpenGps(boolean on) {
		openGps = on;
	}
}
