/*
 * ScrollView that animates back to the top through a ScrollHandler message loop. scrollToTop
 * records the starting offset and a negative step, marks scrolling, and posts the first message.
 * The handler then reads and moves the offset through the static accessors.
 */
package cn.zhui.client3171301.component;

import android.content.Context;
import android.widget.ScrollView;

import unnamed.ScrollHandler;

/**
 * 可平滑滚回顶部的 ScrollView
 */
public class MyScrollViewTo extends ScrollView {
	private int offset;
	private int step;
	private boolean scrolling;
	private final ScrollHandler handler = new ScrollHandler(this);

	public MyScrollViewTo(Context context) {
		super(context);
	}

	public void scrollToTop() {
		offset = getScrollY();
		// The step is a tenth of the distance, but at least one pixel. From scrollY 250 the step
		// is -25; from scrollY 5, 5/10 is 0, so the step becomes -1.
		step = -Math.max(1, offset / 10);
		scrolling = true;
		handler.sendEmptyMessage(0);
	}

	public static int getOffset(MyScrollViewTo view) {
		return view.offset;
	}

	public static void setOffset(MyScrollViewTo view, int offset) {
		view.offset = offset;
	}

	public static void addOffset(MyScrollViewTo view, int delta) {
		view.offset += delta;
	}

	public static int getStep(MyScrollViewTo view) {
		return view.step;
	}

	public static boolean isScrolling(MyScrollViewTo view) {
		return view.scrolling;
	}

	public static MyScrollViewTo getScrollView(MyScrollViewTo view) {
		return view;
	}
}
