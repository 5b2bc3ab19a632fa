/*
 * Touch listener for the HTML-mode page. On any touch, if the page is editable and the control
 * view is showing, it hides the control view and shows the panel and side views. This reverses the
 * tap in HtmlDragTouchListener. It also gives the touched view focus on press or release, and it
 * never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.HtmlModeActivity;

final class HtmlFocusTouchListener implements View.OnTouchListener {
    private HtmlModeHolder parent;

    HtmlFocusTouchListener(HtmlModeHolder parent) {
        this.parent = parent;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        if ((this.parent.host.activity.pageInfo.editable)
                && (HtmlModeActivity.getControlView(this.parent.host.activity)
                .getVisibility() == View.VISIBLE)) {
            HtmlModeActivity.getControlView(this.parent.host.activity)
                    .setVisibility(View.GONE);
            HtmlModeActivity.getPanelView(this.parent.host.activity)
                    .setVisibility(View.VISIBLE);
            HtmlModeActivity.getSideView(this.parent.host.activity)
                    .setVisibility(View.VISIBLE);
        }
        // Only press and release fall through to the focus request; every other action returns at
        // once.
        switch (event.getAction()) {
            default:
                return false;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
        }
        if (!v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
