/*
 * Shows the loaded items as markers on a Baidu map, with the user's position drawn as a location
 * overlay and a locate button in the top-right corner. The constructor sets up the map, the
 * overlay, the location client and its listener. init registers activity lifecycle callbacks,
 * loads page 1 once on a background thread, and on the UI thread either shows an error or stores
 * the result and runs MapPointsInitTask. Helper classes share the state through the static
 * accessors. The map view and the popup view are static fields, so they are shared across all
 * instances.
 */
package cn.zhui.client3171301.view;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Button;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.R;
import unnamed.ActionDispatcher;
import unnamed.ActionItem;
import unnamed.CListMapLocateClickListener;
import unnamed.CListMapPauser;
import unnamed.CListMapRestorer;
import unnamed.GalleryData;
import unnamed.MapDestroyCallback;
import unnamed.MapLocationListener;
import unnamed.MapOverlay;
import unnamed.MapPointsInitTask;
import unnamed.MapResumeCallback;
import unnamed.MapSaveStateCallback;
import unnamed.OrderApi;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

/**
 * 地图列表：每个有坐标的条目一个标记，点标记显示名称，再点打开它；右上角是定位按钮
 */
public class CListMapView extends FrameLayout {
	/**
	 * Static, so every new CListMapView replaces it; getMapView and getController always refer to
	 * the most recently built view.
	 */
	private static MapView mapView;
	/**
	 * Static and shared; it is only set and read through setPopupView and getPopupView.
	 */
	private static View popupView;
	private BaseActivity activity;
	private Handler handler = new Handler();
	private ActionItem item;
	private GalleryData result;
	private LocationClient locationClient;
	/**
	 * One instance kept for the view's lifetime and reached through getLocationData.
	 */
	private LocationData locationData = new LocationData();
	private MyLocationOverlay locationOverlay;
	/**
	 * Empty until a helper stores one through setOverlay.
	 */
	private MapOverlay overlay;
	private ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
	/**
	 * A value of -1 means no marker is selected.
	 */
	private int selectedIndex = -1;
	private boolean locating;
	private Button locateButton;

	public CListMapView(Context context) {
		super(context);
		// The context must be a BaseActivity, because init sets its callback fields.
		this.activity = (BaseActivity) context;
		mapView = new MapView(context);
		addView(mapView);
		this.locationOverlay = new MyLocationOverlay(mapView);
		mapView.getOverlays().add(this.locationOverlay);
		this.locationClient = new LocationClient(context);
		// The listener is registered once, when the view is built, and gets this view so it can
		// update the location state.
		this.locationClient.registerLocationListener(new MapLocationListener(this));
		this.locateButton = new Button(context);
		this.locateButton.setText(R.string.map_locate);
		this.locateButton.setBackgroundResource(R.drawable.map_locate_off);
		this.locateButton.setOnClickListener(new CListMapLocateClickListener(this));
		// Gravity.RIGHT alone puts the button at the top-right, over the map.
		addView(this.locateButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT));
	}

	public void init(ActionItem item) {
		this.item = item;
		// These callbacks hand the activity's resume, save-state, destroy, pause and restore
		// events to the map helpers.
		this.activity.resumeCallback = new MapResumeCallback(this);
		this.activity.saveState = new MapSaveStateCallback(this);
		this.activity.destroyListener = new MapDestroyCallback(this);
		this.activity.mapPauser = new CListMapPauser(this);
		this.activity.mapRestorer = new CListMapRestorer(this);
		new Thread() {
			public void run() {
				GalleryData page = null;
				try {
					// Always requests page 1; this view loads only one page.
					page = OrderApi.loadList(activity, CListMapView.this.item, "", 1, 0, null);
				} catch (Exception e) {
					OrderApi.logError("CListMapView", "load", e);
				}
				// A final copy so the posted Runnable can capture it; a thrown exception leaves it
				// null, and that is reported as a system error.
				final GalleryData loaded = page;
				handler.post(new Runnable() {
					public void run() {
						if (loaded == null) {
							ActionDispatcher.showError(activity, activity.getString(R.string.system_error), null);
						} else if (!loaded.status.success) {
							ActionDispatcher.showError(activity, loaded.status.message, loaded.status);
						} else {
							result = loaded;
							// Called directly instead of being posted, because this code is
							// already running on the handler's thread.
							new MapPointsInitTask(CListMapView.this).run();
						}
					}
				});
			}
		}.start();
	}

	public static MapView getMapView() {
		return mapView;
	}

	public static View getPopupView() {
		return popupView;
	}

	public static void setPopupView(View view) {
		popupView = view;
	}

	public static BaseActivity getActivity(CListMapView v) {
		return v.activity;
	}

	public static MapController getController(CListMapView v) {
		// Uses the static map view, so it does not depend on v.
		return mapView.getController();
	}

	public static Handler getHandler(CListMapView v) {
		return v.handler;
	}

	public static View getLocateButton(CListMapView v) {
		return v.locateButton;
	}

	public static LocationClient getLocationClient(CListMapView v) {
		return v.locationClient;
	}

	public static LocationData getLocationData(CListMapView v) {
		return v.locationData;
	}

	public static MyLocationOverlay getLocationOverlay(CListMapView v) {
		return v.locationOverlay;
	}

	public static MapOverlay getOverlay(CListMapView v) {
		return v.overlay;
	}

	public static void setOverlay(CListMapView v, MapOverlay overlay) {
		v.overlay = overlay;
	}

	public static ArrayList<OverlayItem> getOverlayItems(CListMapView v) {
		return v.overlayItems;
	}

	public static GalleryData getResult(CListMapView v) {
		return v.result;
	}

	public static int getSelectedIndex(CListMapView v) {
		return v.selectedIndex;
	}

	public static void setSelectedIndex(CListMapView v, int index) {
		v.selectedIndex = index;
	}

	public static void initLocation(CListMapView v) {
		LocationClientOption option = new LocationClientOption();
		// Only GPS is switched on in the option; it takes effect once setLocOption applies it to
		// this view's client.
		option.setOpenGps(true);
		v.locationClient.setLocOption(option);
	}

	public static boolean isLocating(CListMapView v) {
		return v.locating;
	}

	public static void setLocating(CListMapView v, boolean locating) {
		v.locating = locating;
	}
}
