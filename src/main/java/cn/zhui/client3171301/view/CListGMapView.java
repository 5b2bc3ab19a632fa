/*
 * Activity that fills the screen with a map and places a locate button in its top-right corner.
 * onCreate builds the views, keeps the map and button, and creates a LocationClient. That client
 * is connected in onStart and disconnected in onStop, so it is live only while the activity is
 * visible. The click listener receives the activity and reaches the map, the button, the client
 * and the locating flag through the static accessors.
 */
package cn.zhui.client3171301.view;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;

import cn.zhui.client3171301.R;
import unnamed.MapLocateClickListener;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

/**
 * 谷歌地图页：地图和定位按钮
 */
public class CListGMapView extends Activity {
	/**
	 * Public and created on the activity's thread, so other code can post work back to the UI.
	 */
	public Handler handler = new Handler();
	private GoogleMap map;
	private View locateButton;
	private LocationClient locationClient;
	/**
	 * Set and read by helpers through setLocating and isLocating.
	 */
	private boolean locating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout frame = new FrameLayout(this);
		MapView mapView = new MapView(this);
		frame.addView(mapView);
		// The map handle is taken once, right after the MapView is made, and kept for getMap.
		this.map = mapView.getMap();
		Button button = new Button(this);
		button.setText(R.string.map_locate);
		button.setBackgroundResource(R.drawable.map_locate_off);
		// The listener gets this activity so it can reach the rest of the state through the static
		// accessors.
		button.setOnClickListener(new MapLocateClickListener(this));
		frame.addView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
		this.locateButton = button;
		setContentView(frame);
		// Only created here; it is connected later, in onStart.
		this.locationClient = new LocationClient(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		this.locationClient.connect();
	}

	@Override
	protected void onStop() {
		// Disconnect runs before super.onStop, the mirror of connecting after super.onStart.
		this.locationClient.disconnect();
		super.onStop();
	}

	public static boolean isLocating(CListGMapView v) {
		return v.locating;
	}

	public static void setLocating(CListGMapView v, boolean locating) {
		v.locating = locating;
	}

	public static GoogleMap getMap(CListGMapView v) {
		return v.map;
	}

	public static View getLocateButton(CListGMapView v) {
		return v.locateButton;
	}

	/**
	 * True when either provider is on; for example, GPS off and network on still gives true.
	 */
	public static boolean isLocationServiceEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public static LocationClient getLocationClient(CListGMapView v) {
		return v.locationClient;
	}
}
