package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;

/**
 * Forwards every touch to the activity's onContentTouch. The event itself is not passed on.
 */
public final class ActivityTouchListener implements TouchListener, View.OnTouchListener {
	
	private BaseActivity activity;
	 
	public ActivityTouchListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTouch(MotionEvent motionevent) {
		activity.onContentTouch();
		
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.onContentTouch();
		return false;
	}

}
