/*
 * Touch handler for a vertically draggable view on the HTML-mode screen. It keeps drag state on
 * the activity (last raw Y, plus dragging and moved flags), and HtmlTouchListener uses the same
 * state. A press records the start. Each move shifts this view and the panel view together by the
 * finger's offset, clamped between the top and the activity's bottom limit. A release with no move
 * counts as a tap that shows the control view and hides the panel and side views.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.HtmlModeActivity;

final class HtmlDragTouchListener implements View.OnTouchListener {
    private HtmlModeHolder parent;

    HtmlDragTouchListener(HtmlModeHolder parent) {
        this.parent = parent;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used so that the offset is not affected by the view moving under
                // the finger.
                HtmlModeActivity.setDragY(this.parent.host.activity,
                        (int) event.getRawY());
                HtmlModeActivity.setMoved(this.parent.host.activity, false);
                HtmlModeActivity.setDragging(this.parent.host.activity, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is measured from the last applied move, not from the press, because
                // dragY is reset after each layout.
                int offset = (int) event.getRawY()
                        - HtmlModeActivity.getDragY(this.parent.host.activity);
                int panelLeft = HtmlModeActivity
                        .getPanelView(this.parent.host.activity).getLeft();
                int left = v.getLeft();
                int top = offset + v.getTop();
                int panelRight = HtmlModeActivity.getPanelView(this.parent.host.activity).getRight();
                int right = v.getRight();
                int bottom = offset + v.getBottom();
                // Shifts of 5 pixels or less are ignored so that a shaky tap still counts as a
                // tap. For example, with dragY 300 and rawY 304 the offset is 4 and nothing moves.
                if ((HtmlModeActivity.isDragging(this.parent.host.activity))
                        && ((Math.abs(top - v.getTop()) > 5) || (
                        Math.abs(bottom - v.getBottom()) > 5))) {
                    // Pins the view to the top edge and keeps its height: top becomes 0 and bottom
                    // becomes the height.
                    if (top < 0) {
                        bottom = 0 + v.getHeight();
                        top = 0;
                    }
                    // Clamps to the bottom limit. For example, height 80, limit 1000 and a
                    // proposed bottom of 1030 give bottom 1000 and top 920.
                    if (bottom > HtmlModeActivity.getBottomLimit(
                            this.parent.host.activity)) {
                        bottom = HtmlModeActivity.getBottomLimit(
                                this.parent.host.activity);
                        top = bottom - v.getHeight();
                    }
                    v.layout(left, top, right, bottom);
                    // The panel keeps its own left and right but takes the new top and bottom, so
                    // the two views stay aligned.
                    HtmlModeActivity.getPanelView(this.parent.host.activity)
                            .layout(panelLeft, top, panelRight,
                                    bottom);
                    // dragY is updated only after an applied move, so small moves add up against
                    // the old Y until they pass the threshold.
                    HtmlModeActivity.setDragY(this.parent.host.activity,
                            (int) event.getRawY());
                    HtmlModeActivity.setMoved(this.parent.host.activity, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap acts only when the control view is not already visible.
                if (!HtmlModeActivity.hasMoved(this.parent.host.activity)) {
                    if (HtmlModeActivity.getControlView(this.parent.host.activity)
                            .getVisibility() != View.VISIBLE) {
                        HtmlModeActivity.getControlView(this.parent.host.activity)
                                .setVisibility(View.VISIBLE);
                        HtmlModeActivity.getPanelView(this.parent.host.activity)
                                .setVisibility(View.GONE);
                        HtmlModeActivity.getSideView(this.parent.host.activity)
                                .setVisibility(View.GONE);
                    }
                }
                HtmlModeActivity.setDragging(this.parent.host.activity, false);
                break;
        }
        // Never consumes the event, so the view's own touch handling still runs.
        return false;
    }

}
