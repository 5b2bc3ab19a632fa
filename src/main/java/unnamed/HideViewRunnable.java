/*
 * When run, hides the activity's noticeView with GONE; since it changes a view, it must run on the
 * main thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.BaseActivity;

public final class HideViewRunnable implements Runnable {
	
	private BaseActivity activity;
	public HideViewRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.noticeView.setVisibility(View.GONE);
	}

}
