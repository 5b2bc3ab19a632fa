// Stand-in for the old Google Play services GoogleMap: no tiles; it keeps the camera target and
// zoom, the my-location layer switch and the UI settings.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
	private UiSettings uiSettings = new UiSettings();
	public boolean myLocation;
	public LatLng target;
	public float zoom;

	public void setMyLocationEnabled(boolean on) {
		myLocation = on;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	/**
	 * Jumps at once; Play services animates the camera.
	 */
	public void animateCamera(CameraUpdate update) {
		target = update.target;
		zoom = update.zoom;
	}
}
