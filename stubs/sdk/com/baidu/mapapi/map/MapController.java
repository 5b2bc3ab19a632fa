// Stand-in for the Baidu Map SDK 2.x map controller: centre and zoom of its map view.
package com.baidu.mapapi.map;

import android.os.Message;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private MapView mapView;
	public GeoPoint center;
	public int zoom = 12;
	public boolean clickable;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
		mapView.refresh();
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.refresh();
	}

	public void enableClick(boolean on) {
		clickable = on;
	}

	/**
	 * Moves at once and sends done right away; the SDK animates first.
	 */
	public void animateTo(GeoPoint point, Message done) {
		setCenter(point);
		if (done != null) {
			done.sendToTarget();
		}
	}
}
