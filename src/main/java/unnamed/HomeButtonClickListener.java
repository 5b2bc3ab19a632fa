/*
 * Returns to the main activity from a list view. CLEAR_TOP removes the activities above an
 * existing main instance, and SINGLE_TOP reuses that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.main;
import cn.zhui.client3171301.view.CListView;

public final class HomeButtonClickListener implements View.OnClickListener {
	private CListView view;

	public HomeButtonClickListener(CListView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(CListView.getActivity(this.view),
				main.class);
		// setFlags replaces all flags, so the second flag is added with addFlags to keep
		// CLEAR_TOP.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getActivity(this.view).startActivity(intent);
	}
}
