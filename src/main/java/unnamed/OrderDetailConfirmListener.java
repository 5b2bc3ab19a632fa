/*
 * Runs the action given at construction through ActionDispatcher on click, with the detail page's
 * activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

public final class OrderDetailConfirmListener implements View.OnClickListener {
	private ActionItem action;
	private WeShopOrderDetailPage page;

	public OrderDetailConfirmListener(WeShopOrderDetailPage page, ActionItem action) {
		this.page = page;
		this.action = action;
	}
	
	@Override
	public final void onClick(View v) {
		ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page), action, null);
	}
}
