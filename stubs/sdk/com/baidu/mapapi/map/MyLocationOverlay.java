// Stand-in for the Baidu Map SDK 2.x "my location" overlay: it keeps the fix and compass state.
package com.baidu.mapapi.map;

/**
 * MapView never draws it, unlike the SDK.
 */
public class MyLocationOverlay extends Overlay {
	public LocationData data;
	public boolean compass;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public void enableCompass() {
		compass = true;
	}

	public void disableCompass() {
		compass = false;
	}
}
