/*
 * On a tap of the locate button, posts a MapLocateRunnable to the map view's handler, which
 * toggles my-location mode. The map view field is package-visible so that runnable can reach it.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListGMapView;

public final class MapLocateClickListener implements View.OnClickListener {
    final CListGMapView mapView;
    
    public MapLocateClickListener(final CListGMapView cListGMapView) {
        super();
        this.mapView = cListGMapView;
    }
    
    @Override
    public final void onClick(final View v) {
        this.mapView.handler.post(new MapLocateRunnable(this));
    }
}
