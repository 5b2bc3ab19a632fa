// Stand-in for the Baidu Map SDK 2.x map view: no tiles are drawn; it keeps a centre and zoom,
// places its child views and markers by a plain equirectangular projection, and hands taps to
// its marker overlays.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private MapController controller = new MapController(this);
	private ArrayList<Overlay> overlays = new ArrayList<Overlay>();
	public boolean zoomControls, paused, destroyed;

	public MapView(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	/**
	 * Only records the flag; no zoom buttons appear, unlike the SDK.
	 */
	public void setBuiltInZoomControls(boolean on) {
		zoomControls = on;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	public void onResume() {
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public void destroy() {
		destroyed = true;
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state) {
		GeoPoint c = controller.center;
		if (c != null) {
			state.putIntArray("baidu_map_center", new int[] { c.getLatitudeE6(), c.getLongitudeE6() });
		}
		state.putInt("baidu_map_zoom", controller.zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] c = state.getIntArray("baidu_map_center");
		if (c != null) {
			controller.setCenter(new GeoPoint(c[0], c[1]));
		}
		controller.setZoom(state.getInt("baidu_map_zoom", controller.zoom));
	}

	/**
	 * The scale is flat at every latitude; the SDK's Mercator projection stretches toward the
	 * poles, so markers far from the centre sit elsewhere here.
	 */
	private double pixelsPerDegree() {
		return 256.0 * Math.pow(2, controller.zoom) / 360.0;
	}

	public Point toPixels(GeoPoint p) {
		GeoPoint c = controller.center != null ? controller.center : p;
		double scale = pixelsPerDegree();
		return new Point((int) (getWidth() / 2 + (p.getLongitudeE6() - c.getLongitudeE6()) / 1e6 * scale),
				(int) (getHeight() / 2 - (p.getLatitudeE6() - c.getLatitudeE6()) / 1e6 * scale));
	}

	public GeoPoint fromPixels(int x, int y) {
		GeoPoint c = controller.center != null ? controller.center : new GeoPoint(0, 0);
		double scale = pixelsPerDegree();
		return new GeoPoint((int) (c.getLatitudeE6() - (y - getHeight() / 2) / scale * 1e6),
				(int) (c.getLongitudeE6() + (x - getWidth() / 2) / scale * 1e6));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).point != null) {
				Point p = toPixels(((LayoutParams) child.getLayoutParams()).point);
				int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
				child.layout(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay o : overlays) {
			if (o instanceof ItemizedOverlay) {
				((ItemizedOverlay) o).draw(canvas);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i) instanceof ItemizedOverlay) {
					((ItemizedOverlay) overlays.get(i)).tap((int) event.getX(), (int) event.getY());
					break;
				}
			}
		}
		return true;
	}

	public static class LayoutParams extends FrameLayout.LayoutParams {
		GeoPoint point;

		public LayoutParams(int width, int height, GeoPoint point, int align) {
			super(width, height);
			this.point = point;
		}
	}
}
