/*
 * Returns to the main activity when tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.main;
import cn.zhui.client3171301.view.WeShopFinishView;

public final class HomeClickListener implements View.OnClickListener {

	private WeShopFinishView view;

	public HomeClickListener(WeShopFinishView view) {
		super();
		this.view = view;
	}

	@Override
	public final void onClick(View v) {
		Intent i = new Intent(WeShopFinishView.getActivity(view), main.class);
		// CLEAR_TOP finishes the activities above an existing main instance. SINGLE_TOP makes that
		// instance receive the intent instead of being recreated.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopFinishView.getActivity(view).startActivity(i);
	}
}
