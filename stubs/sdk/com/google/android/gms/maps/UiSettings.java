// Stand-in for the Google Play services maps UI settings.
package com.google.android.gms.maps;

public final class UiSettings {
	public boolean compass;

	/**
	 * Only stores the flag; unlike Play services, no compass is shown.
	 */
	public void setCompassEnabled(boolean on) {
		compass = on;
	}
}
