/*
 * Sets up the map once a result has loaded. It sets zoom 14, centres on the first located item,
 * and enables clicks and built-in zoom controls. It then builds the marker overlay from the
 * result's items and adds a hidden popup view for MapOverlay to move and show. The MapOverlay
 * constructor fills the view's overlay item list, so addItem must come after it, as it does here.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client3171301.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapPointsInitTask implements Runnable {
	private CListMapView view;

	public MapPointsInitTask(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Centres on the first item that has both coordinates. Degrees become integer
		// microdegrees, for example 31.25 becomes 31250000.
		CListMapView.getController(this.view).setZoom(14);
		// If no item has both coordinates, the centre is left unchanged.
		for (ListItem item : CListMapView.getResult(this.view).items) {
			if (!item.detail.location.latitude.equals("") && !item.detail.location.longitude.equals("")) {
				GeoPoint point1 = new GeoPoint((int) (Double
						.parseDouble(item.detail.location.latitude) * 1000000.0D),
						(int) (Double
								.parseDouble(item.detail.location.longitude) * 1000000.0D));
				CListMapView.getController(this.view).setCenter(point1);
				break;
			}
		}
		CListMapView.getController(this.view).enableClick(true);
		CListMapView.getMapView().setBuiltInZoomControls(true);
		// Bounds are set to the drawable's own size; a drawable keeps empty bounds until setBounds
		// is called.
		Drawable drawable = this.view.getResources().getDrawable(2130837792);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
				.getIntrinsicHeight());
		CListMapView.setOverlay(
				this.view,
				new MapOverlay(this.view, drawable, CListMapView.getResult(
						this.view).items, CListMapView.getMapView()));
		CListMapView.getMapView().getOverlays().add(
				CListMapView.getOverlay(this.view));
		CListMapView.getOverlay(this.view).addItem(
				CListMapView.getOverlayItems(this.view));
		CListMapView.getMapView().refresh();
		// The popup is created after the overlay and added with no point; it stays hidden until
		// MapOverlay positions it on a tap.
		CListMapView.setPopupView(CListMapView.getActivity(this.view)
				.getLayoutInflater().inflate(2130903110, null));
		CListMapView.getMapView().addView(
				CListMapView.getPopupView(),
				new MapView.LayoutParams(-2, -2, null, 0));
		CListMapView.getPopupView().setVisibility(View.GONE);
	}
}
