/*
 * Receives location fixes and shows them on the map: the fix is copied into the view's location
 * data, pushed to the location overlay, the map is refreshed and the camera animates to the new
 * point.
 */
package unnamed;

import cn.zhui.client3171301.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
	private CListMapView view;

	public MapLocationListener(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix is ignored and leaves the previous location data in place.
		if (location == null)
			return;

		CListMapView.getLocationData(this.view).latitude = location
				.getLatitude();
		CListMapView.getLocationData(this.view).longitude = location
				.getLongitude();
		// The fix's radius is stored as the accuracy.
		CListMapView.getLocationData(this.view).accuracy = location.getRadius();
		CListMapView.getLocationData(this.view).direction = location
				.getDerect();

		CListMapView.getLocationOverlay(this.view).setData(
				CListMapView.getLocationData(this.view));
		CListMapView.getMapView().refresh();
		// Degrees become integer microdegrees by multiplying by 1E6 and truncating, so 121.5
		// becomes 121500000; a message with what set to 1 from the view's handler is passed along
		// with the animation.
		CListMapView.getController(this.view).animateTo(
				new GeoPoint((int) (CListMapView.getLocationData(this.view).latitude * 1E+06D),
						(int) (CListMapView.getLocationData(this.view).longitude * 1E+06D)),
				CListMapView.getHandler(this.view).obtainMessage(1));
	}

	/**
	 * POI results are ignored.
	 */
	@Override
	public final void onReceivePoi(BDLocation location) {
	}
}
