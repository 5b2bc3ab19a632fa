/*
 * Banner click handler created by DetailBinder. Each click dispatches F(view) of the binder's
 * page, with the binder's activity as the context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CommodityDetailPageView;

final class ImageClickListener implements View.OnClickListener {
	private DetailBinder binder;
	
	ImageClickListener(DetailBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(this.binder.activity,
				CommodityDetailPageView.F(this.binder.view), null);
	}
}
