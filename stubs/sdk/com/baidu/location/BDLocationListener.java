// Stand-in for the Baidu Location SDK 3.x/4.0 listener of the same name.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}
