/*
 * Flips the map's locating state and applies it. Turning it on starts the location client if
 * needed, requests a fix and enables the compass. Turning it off stops a running client and
 * disables the compass. In both cases the locate button's background changes to match.
 */
package unnamed;

import cn.zhui.client3171301.view.CListMapView;

final class MapLocateToggle implements Runnable {
	private CListMapLocateClickListener owner;

	MapLocateToggle(CListMapLocateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// The flag is flipped first, so the branch below acts on the new state.
		CListMapView.setLocating(this.owner.view, !CListMapView.isLocating(this.owner.view));
		if (CListMapView.isLocating(this.owner.view)) {
			if (!CListMapView.getLocationClient(this.owner.view).isStarted()) {
				CListMapView.getLocationClient(this.owner.view).start();
			}
			CListMapView.initLocation(this.owner.view);
			// The fix is delivered later through the client's location listener, not returned
			// here.
			CListMapView.getLocationClient(this.owner.view).requestLocation();
			CListMapView.getLocationOverlay(this.owner.view).enableCompass();
			CListMapView.getLocateButton(this.owner.view).setBackgroundResource(2130837789);
		}
		else {
			if (CListMapView.getLocationClient(this.owner.view).isStarted()) {
				CListMapView.getLocationClient(this.owner.view).stop();
			}
			CListMapView.getLocationOverlay(this.owner.view).disableCompass();
			CListMapView.getLocateButton(this.owner.view).setBackgroundResource(2130837788);
		}
	}
}
