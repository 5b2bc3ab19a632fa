package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3171301.BaseActivity;

/**
 * Forwards every touch to the activity's handleTouch. The event itself is not passed on.
 */
public final class ActivityTouchListener implements TouchListener {
	
	private BaseActivity activity;
	 
	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouch(MotionEvent motionevent) {
		activity.handleTouch();
		
	}

}
