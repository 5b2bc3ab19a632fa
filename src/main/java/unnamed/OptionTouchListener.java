/*
 * Touch feedback for option rows. ACTION_DOWN sets a translucent black background, and any other
 * action, a move included, clears it. Returning false lets clicks still fire.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * 按下选项行时加深背景，松开后恢复
 */
final class OptionTouchListener implements View.OnTouchListener {

	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	public boolean onTouch(View v, MotionEvent event) {
		v.setBackgroundColor(event.getAction() == MotionEvent.ACTION_DOWN ? 0x33000000 : 0);
		return false;
	}
}
