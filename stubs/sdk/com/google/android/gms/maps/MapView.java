// Stand-in for the old Google Play services map view: a plain area holding its GoogleMap.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	private GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
	}

	/**
	 * Always returns the same map made with the view, never null, whereas the Play services getMap
	 * could return null while the map was not ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
