// Stand-in for the Baidu Map SDK 2.x marker overlay: the map view hands taps to it, a tap near a
// marker goes to onTap(index), any other tap to onTap(point, map).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	private Drawable marker;
	private MapView mapView;
	private ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(List<OverlayItem> list) {
		items.addAll(list);
	}

	public int size() {
		return items.size();
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}

	void draw(Canvas canvas) {
		for (OverlayItem item : items) {
			Point p = mapView.toPixels(item.getPoint());
			int w = marker.getIntrinsicWidth(), h = marker.getIntrinsicHeight();
			marker.setBounds(p.x - w / 2, p.y - h, p.x + w - w / 2, p.y);
			marker.draw(canvas);
		}
	}

	boolean tap(int x, int y) {
		int radius = Math.max(marker.getIntrinsicWidth(), 24);
		for (int i = 0; i < items.size(); i++) {
			Point p = mapView.toPixels(items.get(i).getPoint());
			if (Math.abs(p.x - x) <= radius && Math.abs(p.y - y) <= radius) {
				return onTap(i);
			}
		}
		return onTap(mapView.fromPixels(x, y), mapView);
	}
}
