package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
	private BaseActivity activity;

	public ActivityTouchListener(BaseActivity act) {
		activity = act;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onContentTouch();
		return false;
	}
}
