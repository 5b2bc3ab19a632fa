/*
 * On destroy, stops the location client when there is one and then destroys the shared map view.
 */
package unnamed;

import cn.zhui.client3171301.view.CListMapView;

public final class MapDestroyCallback implements DestroyListener {
	private CListMapView view;

	public MapDestroyCallback(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onDestroy() {
		if (CListMapView.getLocationClient(this.view) != null) {
			CListMapView.getLocationClient(this.view).stop();
		}
		// The map view is destroyed even when no location client exists.
		CListMapView.getMapView().destroy();
	}
}
