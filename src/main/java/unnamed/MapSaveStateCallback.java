/*
 * Saves the shared map view's state into the given bundle; the constructor stores nothing.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3171301.view.CListMapView;

public final class MapSaveStateCallback implements BundleWriter {
	public MapSaveStateCallback(CListMapView view) {
	}

	@Override
	public final void writeState(Bundle bundle) {
		CListMapView.getMapView().onSaveInstanceState(bundle);
	}
}
