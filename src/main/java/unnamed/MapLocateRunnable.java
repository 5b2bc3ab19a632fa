/*
 * Toggles the map's my-location mode, with the locate button's background and the compass
 * following the state. Turning it off disables all three and clears the locating flag. Turning it
 * on enables them and sets the flag. It then either opens the system location settings when
 * location is off or, if the location client is connected and has a last fix, animates the camera
 * to that fix at zoom 14.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable implements Runnable {
    private MapLocateClickListener listener;
    
    MapLocateRunnable(MapLocateClickListener listener) {
        super();
        this.listener = listener;
    }
    
    @Override
    public final void run() {
        // The flag on the map view decides which way to toggle, so both branches update it.
        if (CListGMapView.isLocating(this.listener.mapView)) {
            CListGMapView.getMap(this.listener.mapView).setMyLocationEnabled(false);
            CListGMapView.getLocateButton(this.listener.mapView).setBackgroundResource(2130837788);
            CListGMapView.getMap(this.listener.mapView).getUiSettings().setCompassEnabled(false);
            CListGMapView.setLocating(this.listener.mapView, false);
        }
        else {
            CListGMapView.getMap(this.listener.mapView).setMyLocationEnabled(true);
            CListGMapView.getLocateButton(this.listener.mapView).setBackgroundResource(2130837789);
            CListGMapView.getMap(this.listener.mapView).getUiSettings().setCompassEnabled(true);
            CListGMapView.setLocating(this.listener.mapView, true);
            // The flag is already set here, so the mode counts as on even when the user is sent to
            // the settings screen.
            if (!CListGMapView.isLocationServiceEnabled(this.listener.mapView)) {
                final Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.listener.mapView.startActivity(intent);
            }
            else if (CListGMapView.getLocationClient(this.listener.mapView) != null && CListGMapView.getLocationClient(this.listener.mapView).isConnected()
                    && CListGMapView.getLocationClient(this.listener.mapView).getLastLocation() != null) {
                CListGMapView.getMap(this.listener.mapView).animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLatitude(), CListGMapView.getLocationClient(this.listener.mapView).getLastLocation().getLongitude()), 14.0f));
            }
        }
    }
}
