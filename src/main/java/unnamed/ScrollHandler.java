package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3171301.component.MyScrollViewTo;

/**
 * 滚动处理器
 */
public final class ScrollHandler extends Handler {

	/**
	 * 滚动视图对象
	 */
	private MyScrollViewTo scrollView;

	/**
	 * 构造方法
	 * 
	 * @param scrollView
	 *            滚动视图对象
	 */
	public ScrollHandler(MyScrollViewTo scrollView) {
		this.scrollView = scrollView;
	}

	/**
	 * 重写滚动事件
	 */
	@Override
	public final void handleMessage(Message msg) {
		// A zero offset ends the loop: no scroll happens and no further message is sent.
		if (MyScrollViewTo.getOffset(scrollView) == 0) {
			return;
		}

		if (MyScrollViewTo.isScrolling(scrollView)) {
			MyScrollViewTo.addOffset(scrollView, MyScrollViewTo.getStep(scrollView));

			// After each step, an offset that has passed zero is reset to 0; e.g. offset 12 with
			// step -5 gives 7, 2, then 0.
			if ((MyScrollViewTo.getStep(scrollView) < 0 && MyScrollViewTo.getOffset(scrollView) < 0)
					|| (MyScrollViewTo.getStep(scrollView) > 0 && MyScrollViewTo.getOffset(scrollView) > 0)) {
				MyScrollViewTo.setOffset(scrollView, 0);
			}

			MyScrollViewTo.getScrollView(scrollView).scrollTo(0,
					MyScrollViewTo.getOffset(scrollView));
			// Reschedules itself every 5 ms while scrolling.
			sendEmptyMessageDelayed(0, 5);
		}
	}
}
