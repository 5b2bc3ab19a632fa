/*
 * Lets the toolbar button be dragged vertically together with the menu view. A touch that never
 * moved acts as a back press, and it finishes the activity when history holds one entry or fewer.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.view.ContentShowView;

public final class ToolbarDragListener implements View.OnTouchListener {

	private ContentShowView contentView;
	
	public ToolbarDragListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) { // 判断事件类型
		case MotionEvent.ACTION_DOWN:
			contentView.webviewtool_y = (int) event.getRawY(); // 获得Y坐标位置
			contentView.canscroll = true; // 设置可以移动
			contentView.change = false; // 标记事件没有变化
			break;
		case MotionEvent.ACTION_UP:
			if (!contentView.change) {
				if (contentView.historyback.size() > 1)
					contentView.back();
				else
					contentView.context.finish();
			}
			contentView.canscroll = false; // 设置不可移动
			break;
		case MotionEvent.ACTION_MOVE:
			// Offset since the last recorded Y; a move of 5 pixels or less on both edges is
			// ignored, so a slightly shaky tap still counts as a click.
			int y = (int) event.getRawY() - contentView.webviewtool_y; // 移动的位移
			int l = v.getLeft();
			int l2 = contentView.menu.getLeft();
			int t = v.getTop() + y; // 设置按钮位置
			int r = v.getRight();
			int r2 = contentView.menu.getRight();
			int b = v.getBottom() + y;
			if (!contentView.canscroll
					|| Math.abs(t - v.getTop()) <= 5
					&& Math.abs(b - v.getBottom()) <= 5)
				break;
			// Keeps the button between 0 and screenHeight at its own height: for a 50 px button
			// dragged to a top of -10, top becomes 0 and bottom becomes 50.
			if (t < 0) {
				b = 0 + v.getHeight();
				t = 0;
			}
			if (b > contentView.screenHeight) {
				b = contentView.screenHeight;
				t = b - v.getHeight();
			}
			v.layout(l, t, r, b); // 改变按钮位置
			contentView.menu.layout(l2, t, r2, b);
			contentView.webviewtool_y = (int) event.getRawY(); // 获得Y坐标位置
			contentView.change = true;
			break;
		}
		return false;
	}
}
