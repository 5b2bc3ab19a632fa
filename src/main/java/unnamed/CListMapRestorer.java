/*
 * Passes the saved state Bundle to the map view returned by CListMapView's static accessor. The
 * view given to the constructor is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client3171301.view.CListMapView;

public class CListMapRestorer {

	public CListMapRestorer(CListMapView v) {
	}
	public void restoreState(Bundle state) {
		CListMapView.getMapView().onRestoreInstanceState(state);
	}

}
