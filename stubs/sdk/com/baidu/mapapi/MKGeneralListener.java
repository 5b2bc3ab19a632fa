// Stand-in for the Baidu Map SDK 2.x listener of the same name (network and key-check errors).
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
