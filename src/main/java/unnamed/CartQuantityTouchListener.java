/*
 * Touch listener that writes its row position into the adapter's focusedPosition field.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Remembers which line's count is being edited, so that a rebind keeps its focus. */
final class CartQuantityTouchListener implements View.OnTouchListener {
	private OrderCartAdapter adapter;
	private int position;

	CartQuantityTouchListener(OrderCartAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		this.adapter.focusedPosition = this.position;
		// Returning false leaves the event unconsumed, so the field still handles the touch
		// itself.
		return false;
	}
}
