/*
 * Tests the map list pages: markers built from the shared maplist, taps on them, the place card,
 * locating, the page lifecycle, and the Google variant's locate button. The Baidu MapView is
 * reached through a static getter and exposes flags such as paused and destroyed, which these
 * tests read. Coordinates are checked as integer microdegrees, that is, degrees × 1e6.
 */
package cn.zhui.client3171301;

import static cn.zhui.client3171301.ListsTest.*;
import static cn.zhui.client3171301.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;

import cn.zhui.client3171301.view.CListGMapView;
import cn.zhui.client3171301.view.CListMapView;
import unnamed.ActionItem;

import com.baidu.mapapi.map.MapView;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MapsTest {

	/**
	 * Converts the marker's geographic point to screen pixels and sends an ACTION_UP there, which
	 * the map takes as a tap on that marker.
	 */
	static void tapMarker(CListMapView view, int marker) {
		MapView map = CListMapView.getMapView();
		Point p = map.toPixels(CListMapView.getOverlayItems(view).get(marker).getPoint());
		map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
		waitFor(() -> true);
	}

	/**
	 * Feeds a simulated GPS fix, stamped with the current time, through the shadow
	 * LocationManager.
	 */
	static void fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService("location")).simulateLocation(location);
	}

	/**
	 * The overlay exists only once the list has loaded, so waiting for it waits for the data.
	 */
	static CListMapView loaded(CListMapView view) {
		waitFor(() -> CListMapView.getOverlay(view) != null);
		return view;
	}

	@Test
	public void markersSkipItemsWithoutPlaceAndKeepTheirItem() throws Exception {
		CListMapView view = loaded(open("地图·商家地图", CListMapView.class));
		// Only items with a place become markers. The map centres on 39.9087, which is 39908700 in
		// microdegrees.
		assertEquals(2, CListMapView.getOverlayItems(view).size());
		assertEquals(39908700, CListMapView.getController(view).center.getLatitudeE6());
		// The first tap on a marker shows its popup, and a second tap on the same marker opens its
		// item.
		tapMarker(view, 1);
		assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
		assertEquals("书店", texts(CListMapView.getPopupView()).get(0));
		tapMarker(view, 1);
		assertEquals(261, started(CListMapView.getActivity(view)).getIntExtra("ListView", 0));

		JSONArray items = server().db.getJSONObject("lists").getJSONObject("maplist").getJSONArray("items");
		// A list built from items 1 and 2 alone centres elsewhere: 39.92, checked as 39920000.
		server().db.getJSONObject("lists").put("maplist_later", new JSONObject().put("items", new JSONArray().put(items.get(1)).put(items.get(2))));
		CListMapView later = loaded(find(page(267, "maplist_later").getWindow().getDecorView(), CListMapView.class));
		assertEquals(39920000, CListMapView.getController(later).center.getLatitudeE6());
	}

	@Test
	public void defaultActionOfKind16OpensThePlaceCardThatDials() throws Exception {
		CListMapView view = loaded(open("地图·商家地图", CListMapView.class));
		tapMarker(view, 0);
		assertEquals("咖啡馆", texts(CListMapView.getPopupView()).get(0));
		// With the popup open, a second tap on this marker opens the place card. The card's map
		// image tag holds the centre, and the dial button starts ACTION_DIAL with a tel: URI.
		tapMarker(view, 0);
		Intent card = started(CListMapView.getActivity(view));
		assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
		MapCardActivity activity = Robolectric.buildActivity(MapCardActivity.class, card).setup().get();
		waitFor(() -> MapCardActivity.getNameView(activity).getText().length() > 0);
		assertTrue(texts(activity.getWindow().getDecorView()).containsAll(
				java.util.Arrays.asList("咖啡馆", "东城区一号", "手冲咖啡", "01012345678")));
		assertEquals("咖啡馆", activity.titleBar.titleView.getText().toString());
		assertTrue(String.valueOf(MapCardActivity.getMapImage(activity).getTag()).contains("center=39.9087,116.3975"));
		MapCardActivity.getDialButton(activity).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:01012345678", dial.getDataString());
	}

	@Test
	public void locateButtonTogglesLocatingAndMovesToTheFix() throws Exception {
		CListMapView view = loaded(open("地图·商家地图", CListMapView.class));
		// The fix is set before the tap so that locating finds it: 31.2304 × 1e6 = 31230400. A
		// second tap stops both locating and the location client.
		fix(31.2304, 121.4737);
		CListMapView.getLocateButton(view).performClick();
		waitFor(() -> CListMapView.getController(view).center.getLatitudeE6() == 31230400);
		assertTrue(CListMapView.isLocating(view) && CListMapView.getLocationClient(view).isStarted());
		assertTrue(CListMapView.getLocationOverlay(view).compass);
		CListMapView.getLocateButton(view).performClick();
		waitFor(() -> !CListMapView.isLocating(view));
		assertFalse(CListMapView.getLocationClient(view).isStarted());
	}

	@Test
	public void mapFollowsThePageLifecycle() throws Exception {
		pointAt("http://localhost:" + server().port);
		ActionItem item = new ActionItem();
		item.sourceId = "maplist";
		ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("ActionItem", item).putExtra("ListView", 267)).setup();
		loaded(find(page.get().getWindow().getDecorView(), CListMapView.class));
		MapView map = CListMapView.getMapView();
		// Pausing, resuming and destroying the page pass through to the map. The saved state holds
		// the centre as two microdegree ints.
		page.pause();
		assertTrue(map.paused);
		page.resume();
		assertFalse(map.paused);
		Bundle state = new Bundle();
		page.saveInstanceState(state);
		assertArrayEquals(new int[] { 39908700, 116397500 }, state.getIntArray("baidu_map_center"));
		page.pause().stop().destroy();
		assertTrue(map.destroyed);
	}

	@Test
	public void googleMapLocateOpensSettingsWhenOffAndMovesToTheFixWhenOn() throws Exception {
		main home = startMain().get();
		clickHomeRow(home, "地图·谷歌地图");
		Intent next = shadowOf(home).getNextStartedActivity();
		CListGMapView map = Robolectric.buildActivity(CListGMapView.class, next).setup().get();
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
		// With both providers off, the locate tap opens the location settings instead of turning
		// on my-location, and a second tap still leaves it off.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		CListGMapView.getLocateButton(map).performClick();
		waitFor(() -> true);
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(map).getNextStartedActivity().getAction());
		CListGMapView.getLocateButton(map).performClick();
		waitFor(() -> true);
		assertFalse(CListGMapView.getMap(map).myLocation);

		// With GPS on but no fix yet, my-location turns on without a camera target. The fix
		// arrives between two taps, and the last tap moves the camera to it at zoom 14 with the
		// compass on.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		CListGMapView.getLocateButton(map).performClick();
		waitFor(() -> true);
		assertTrue(CListGMapView.getMap(map).myLocation && CListGMapView.getMap(map).target == null);
		CListGMapView.getLocateButton(map).performClick();
		fix(22.5431, 114.0579);
		CListGMapView.getLocateButton(map).performClick();
		waitFor(() -> CListGMapView.getMap(map).target != null);
		assertEquals(22.5431, CListGMapView.getMap(map).target.latitude, 1e-6);
		assertEquals(14f, CListGMapView.getMap(map).zoom, 0);
		assertTrue(CListGMapView.getMap(map).myLocation && CListGMapView.getMap(map).getUiSettings().compass);
	}
}
