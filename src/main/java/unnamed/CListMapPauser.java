/*
 * Pauses the map view returned by CListMapView's static accessor. The view given to the
 * constructor is not kept.
 */
package unnamed;

import cn.zhui.client3171301.view.CListMapView;

public class CListMapPauser {

	public CListMapPauser(CListMapView v) {
	}
	public void pause() {
		CListMapView.getMapView().onPause();
	}

}
