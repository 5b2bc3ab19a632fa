/*
 * Click handler that hides the activity's noticeView with GONE, so it also gives up its layout
 * space, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener {
	
	private BaseActivity activity;
	
	public HideViewClickListener(BaseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.noticeView.setVisibility(View.GONE);
	}

}
