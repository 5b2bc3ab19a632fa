/*
 * Tertiary button click handler. It dispatches y(view) of the binder's page, which DetailBinder
 * checks for null before attaching this listener.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CommodityDetailPageView;

final class TertiaryActionListener implements View.OnClickListener {
	private DetailBinder binder;
	
	TertiaryActionListener(DetailBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(this.binder.activity,
				CommodityDetailPageView.y(this.binder.view), null);
	}
}
