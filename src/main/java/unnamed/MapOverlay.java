/*
 * Shows a marker for each list item that has coordinates. The first tap on a marker shows a popup
 * with the item's title and records that marker as selected; a second tap on the same marker runs
 * the item's action. The constructor turns each item's latitude and longitude into a GeoPoint,
 * adds an overlay item to the view's shared list and keeps the item in its own list. Items with an
 * empty latitude or longitude are skipped. Any tap on the map hides the popup before the base
 * class handles it.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client3171301.MapCardActivity;
import cn.zhui.client3171301.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapOverlay extends ItemizedOverlay {
	private CListMapView view;
	/**
	 * Holds only the items that got a marker, in the order their overlay items were added.
	 */
	private ArrayList items;
	/**
	 * Has one slot per input item; the slots of skipped items stay null.
	 */
	private GeoPoint[] points;
	private TextView titleView;

	public MapOverlay(CListMapView view, Drawable drawable,
			ArrayList items, MapView mapView) {
		super(drawable, mapView);
		this.view = view;
		this.items = new ArrayList();

		this.points = new GeoPoint[items.size()];
		for (int i = 0; i < this.points.length; i++) {
			// An empty coordinate skips the item; a non-numeric one makes parseDouble throw
			// NumberFormatException out of the constructor.
			if ((((ListItem) items.get(i)).detail.location.latitude.equals(""))
					|| (((ListItem) items.get(i)).detail.location.longitude
							.equals("")))
				continue;
			this.points[i] = new GeoPoint(
					(int) (Double
							.parseDouble(((ListItem) items.get(i)).detail.location.latitude) * 1000000.0D),
					(int) (Double
							.parseDouble(((ListItem) items.get(i)).detail.location.longitude) * 1000000.0D));
			// The overlay items are added to the view's list; MapPointsInitTask later passes that
			// list to addItem on this overlay.
			CListMapView.getOverlayItems(view).add(
					new OverlayItem(this.points[i], "", ""));
			this.items.add(items.get(i));
		}
	}

	@Override
	protected final boolean onTap(int index) {
		// a second tap on the selected marker runs its action
		if (CListMapView.getSelectedIndex(view) == index) {
			ListItem listItem = (ListItem) this.items
					.get(CListMapView.getSelectedIndex(view));
			if ((listItem.actions != null)
					&& (listItem.actions.size() > 0)) {
				// The first action is used unless one is marked isDefault, in which case the first
				// marked action wins.
				ActionItem action = (ActionItem) listItem.actions.get(0);
				for (int idx = 0; idx < listItem.actions.size(); idx++) {
					if (!((ActionItem) listItem.actions.get(idx)).isDefault)
						continue;
					action = (ActionItem) listItem.actions.get(idx);
					break;
				}
				if (action == null)
					return true;
				// Clearing the selection makes the next tap on this marker show the popup again
				// instead of repeating the action.
				CListMapView.setSelectedIndex(view, -1);
				// Action type 16 opens MapCardActivity with the item's location instead of
				// dispatching the action.
				if (action.actionType == 16) {
					
					Intent mapIntent = new Intent(CListMapView.getActivity(view), MapCardActivity.class);
		            mapIntent.putExtra("isExtends", true);
		            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		            Bundle extras = new Bundle();
		            extras.putSerializable("mapitem", listItem.detail.location);
		            mapIntent.putExtras(extras);
		            CListMapView.getActivity(view).startActivity(mapIntent);
				}
				else {
					ActionDispatcher.dispatch(CListMapView.getActivity(view), action, null);
				}
				return true;
			}
		} else {
			// The popup is moved to the tapped marker's point; -2 is WRAP_CONTENT for both width
			// and height.
			GeoPoint p = ((OverlayItem) CListMapView.getOverlayItems(view).get(index))
					.getPoint();
			CListMapView.getMapView().updateViewLayout(
					CListMapView.getPopupView(),
					new MapView.LayoutParams(-2, -2, p, 1));
			CListMapView.getPopupView().setVisibility(View.VISIBLE);

			this.titleView = ((TextView) CListMapView.getPopupView().findViewById(
					2131362008));

			this.titleView
					.setText(((ListItem) this.items.get(index)).detail.location.title);

			// Recording the index is what makes a second tap on this marker take the action branch
			// above.
			CListMapView.setSelectedIndex(view, index);
		}
		// A selected marker whose item has no actions also ends here and does nothing.
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint point, MapView mapView) {
		// Any tap on the map hides the popup first, then the base class handles the tap.
		CListMapView.getPopupView().setVisibility(View.GONE);
		return super.onTap(point, mapView);
	}
}
