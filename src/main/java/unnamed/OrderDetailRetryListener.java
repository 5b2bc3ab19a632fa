/*
 * On click, takes the second action in the page's order info, clears its confirmRequired flag and
 * dispatches it. The flag stays false on the stored action afterwards.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopOrderDetailPage;

public final class OrderDetailRetryListener implements View.OnClickListener  {
	
	private WeShopOrderDetailPage page;

	public OrderDetailRetryListener(WeShopOrderDetailPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(View v) {
		// get(1) needs at least two actions in the list.
		WeShopOrderDetailPage.getInfo(page).actions.get(1).confirmRequired = false;
		ActionDispatcher.dispatch(WeShopOrderDetailPage.getActivity(this.page), WeShopOrderDetailPage.getInfo(page).actions.get(1), null);
	}	
}
