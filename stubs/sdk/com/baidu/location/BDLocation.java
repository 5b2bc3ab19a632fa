// Stand-in for the Baidu Location SDK 3.x/4.0 fix, made from an android.location.Location.
package com.baidu.location;

import android.location.Location;

public class BDLocation {
	private Location location;

	public BDLocation(Location location) {
		this.location = location;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}

	public float getRadius() {
		return location.getAccuracy();
	}

	public float getDerect() {
		return location.getBearing();
	}
}
