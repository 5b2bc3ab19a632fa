/*
 * Forwards resume to the shared map view; the constructor keeps nothing from its argument.
 */
package unnamed;

import cn.zhui.client3171301.view.CListMapView;

public final class MapResumeCallback implements LoadCallback {
	public MapResumeCallback(CListMapView view) {
	}

	@Override
	public final void load() {
		CListMapView.getMapView().onResume();
	}
}
