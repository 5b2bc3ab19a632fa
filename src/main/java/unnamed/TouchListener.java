/*
 * Callback for raw motion events. It returns nothing, so it cannot mark an event as consumed.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchListener {
	void onTouch(MotionEvent event);
}
