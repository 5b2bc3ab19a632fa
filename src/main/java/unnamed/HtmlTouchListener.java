/*
 * Touch handler for a second draggable button on the HTML-mode screen that also acts as a back
 * button. It uses the same activity drag state as HtmlDragTouchListener. Moves beyond 5 pixels
 * shift the button and the side view together, clamped between the top and the activity's bottom
 * limit. A release without a move goes back in the WebView history. When there is no history, it
 * opens an exit dialog whose OK button is ExitConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.HtmlModeActivity;

final class HtmlTouchListener implements View.OnTouchListener {
    /**
     * Package-visible so that ExitConfirmListener can reach the host activity through it.
     */
    final HtmlModeHolder parent;

    HtmlTouchListener(HtmlModeHolder parent) {
        this.parent = parent;
    }

    /**
     * Returns true on a release, so that the button's click listener does not take the same tap
     * again; every other event is left unconsumed.
     */
    public final boolean onTouch(View v, MotionEvent event) {
        boolean bool = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setDragY(this.parent.host.activity,
                        (int) event.getRawY());
                HtmlModeActivity.setDragging(this.parent.host.activity, true);
                // The steps run in a different order from HtmlDragTouchListener, but the result is
                // the same: dragging on, moved off.
                HtmlModeActivity.setMoved(this.parent.host.activity, false);
                return bool;
            case MotionEvent.ACTION_UP:
                // On a tap, back navigation comes before the exit dialog.
                if (!HtmlModeActivity.hasMoved(this.parent.host.activity)) {
                    if (this.parent.host.activity.webView.canGoBack()) {
                        this.parent.host.activity.webView.goBack();
                        bool = true;
                        // Unlike the moved branch, this path leaves the dragging flag as it was.
                        break;
                    }
                    // Reached only when the WebView has no page to go back to; the negative button
                    // uses ExitCancelListener.
                    new AlertDialog.Builder(this.parent.host.activity)
                            .setIcon(2130837672)
                            .setTitle(2131165224)
                            .setMessage(2131165375)
                            .setPositiveButton(2131165221,
                                    new ExitConfirmListener(this))
                            .setNegativeButton(2131165222,
                                    new ExitCancelListener(this)).show();
                } else {
                    HtmlModeActivity.setDragging(this.parent.host.activity,
                            false);
                }
                bool = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Same offset, 5-pixel threshold and clamping as HtmlDragTouchListener, except the
                // view moved along with the button is the side view, not the panel view.
                int offset = (int) event.getRawY()
                        - HtmlModeActivity.getDragY(this.parent.host.activity);
                int left = v.getLeft();
                int sideLeft = HtmlModeActivity.getSideView(this.parent.host.activity)
                        .getLeft();
                int top = offset + v.getTop();
                int right = v.getRight();
                int sideRight = HtmlModeActivity.getSideView(this.parent.host.activity
                ).getRight();
                int bottom = offset + v.getBottom();
                if ((HtmlModeActivity.isDragging(this.parent.host.activity))
                        && ((Math.abs(top - v.getTop()) > 5) || (
                        Math.abs(bottom - v.getBottom()) > 5))) {
                    // For example, top -12 with height 80 becomes top 0, bottom 80.
                    if (top < 0) {
                        bottom = 0 + v.getHeight();
                        top = 0;
                    }
                    if (bottom > HtmlModeActivity.getBottomLimit(
                            this.parent.host.activity)) {
                        bottom = HtmlModeActivity.getBottomLimit(
                                this.parent.host.activity);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    HtmlModeActivity.getSideView(this.parent.host.activity)
                            .layout(sideLeft, top, sideRight, bottom);
                    // Resetting dragY here makes the next offset relative to this applied
                    // position.
                    HtmlModeActivity.setDragY(this.parent.host.activity,
                            (int) event.getRawY());
                    HtmlModeActivity.setMoved(this.parent.host.activity, true);
                }
                break;
        }
        // Press and move always return false, so the view still sees those events.
        return bool;
    }
}
