package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.HtmlModeActivity;

/**
 * Drags the touched view and the panel view together vertically. A tap without a drag brings the
 * control view back.
 */
final class HtmlDragTouchListener implements View.OnTouchListener {
    private HtmlModeHolder parent;

    HtmlDragTouchListener(HtmlModeHolder parent) {
        this.parent = parent;
    }

    /**
     * Always returns false, so the touched view still receives each event.
     */
    public final boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                HtmlModeActivity.setDragY(this.parent.host.activity,
                        (int) paramMotionEvent.getRawY());
                HtmlModeActivity.setMoved(this.parent.host.activity, false);
                HtmlModeActivity.setDragging(this.parent.host.activity, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Both views move by the same offset; each keeps its own left and right edges.
                int i = (int) paramMotionEvent.getRawY()
                        - HtmlModeActivity.getDragY(this.parent.host.activity);
                int j = HtmlModeActivity
                        .getPanelView(this.parent.host.activity).getLeft();
                int k = paramView.getLeft();
                int m = i + paramView.getTop();
                int n = HtmlModeActivity.getPanelView(this.parent.host.activity).getRight();
                int i1 = paramView.getRight();
                int i2 = i + paramView.getBottom();
                // Ignored unless dragging is enabled and the move exceeds 5 px at the top or
                // bottom.
                if ((HtmlModeActivity.isDragging(this.parent.host.activity))
                        && ((Math.abs(m - paramView.getTop()) > 5) || (
                        Math.abs(i2 - paramView.getBottom()) > 5))) {
                    // Pins the views to the top at 0 or to the bottom limit, keeping the height.
                    // For example, top 100, height 80 and offset -120 give 0..80.
                    if (m < 0) {
                        i2 = 0 + paramView.getHeight();
                        m = 0;
                    }
                    if (i2 > HtmlModeActivity.getBottomLimit(
                            this.parent.host.activity)) {
                        i2 = HtmlModeActivity.getBottomLimit(
                                this.parent.host.activity);
                        m = i2 - paramView.getHeight();
                    }
                    paramView.layout(k, m, i1, i2);
                    HtmlModeActivity.getPanelView(this.parent.host.activity)
                            .layout(j, m, n,
                                    i2);
                    HtmlModeActivity.setDragY(this.parent.host.activity,
                            (int) paramMotionEvent.getRawY());
                    HtmlModeActivity.setMoved(this.parent.host.activity, true);
                }
                break;
            case MotionEvent.ACTION_UP:
                // On a tap with no drag, if the controls are hidden, show them and hide the panel
                // and side views.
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
                // Cleared on every release, whether or not a drag happened.
                HtmlModeActivity.setDragging(this.parent.host.activity, false);
                break;
        }
        return false;
    }

}
