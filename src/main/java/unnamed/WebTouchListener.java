/*
 * Touch handler for the content WebView. It records horizontal touch positions in the view's x1
 * and x2 and uses them to switch the popup window's touchability. It always returns false, so the
 * WebView still gets every event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.view.ContentShowView;

public final class WebTouchListener implements View.OnTouchListener {
	private ContentShowView view;
	private ActionItem item;

	public WebTouchListener(ContentShowView view, ActionItem item) {
		this.view = view;
		this.item = item;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Unless toolbarMode is 1, any touch hides the toolbar and shows the menu and back
		// controls.
		if (this.item.toolbarMode != 1) {
			this.view.toolbar.setVisibility(View.GONE);
			this.view.menu.setVisibility(View.VISIBLE);
			this.view.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.view.x1 = event.getX();
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			this.view.x2 = event.getX();
			// The popup becomes touchable only when the page is scrolled fully left and the finger
			// has moved right since ACTION_DOWN. For example, x1 = 100 and x2 = 160 give -60 < 0.
			if ((v.getScrollX() == 0)
					&& (this.view.x1 - this.view.x2 < 0.0F)) {
				this.view.context.popupWindow.setTouchable(true);
			} else {
				this.view.context.popupWindow.setTouchable(false);
			}
		}
		return false;
	}
}
