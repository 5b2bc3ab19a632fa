/*
 * Click handler for the map list's locate button. It posts a MapLocateToggle to the view's
 * handler, and the toggle reaches the view through this listener's final field.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListMapView;

/**
 * Locate button. The toggle is posted to the view's handler rather than run inside the click.
 */
public final class CListMapLocateClickListener implements View.OnClickListener {
	final CListMapView view;

	public CListMapLocateClickListener(CListMapView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		CListMapView.getHandler(this.view).post(new MapLocateToggle(this));
	}
}
