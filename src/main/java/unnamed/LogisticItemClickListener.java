/*
 * Selects one logistic tab. It clears the flag on every item, marks its own item, redraws the
 * tabs, and fetches that item's data on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener implements View.OnClickListener {
	final ActionItem selectedItem;
	private List items;
	final WeShopLogisticView view;

	public LogisticItemClickListener(WeShopLogisticView view, List list, ActionItem item) {
		this.view = view;
		items = list;
		this.selectedItem = item;
	}

	@Override
	public final void onClick(View v) {
		// Clearing every flag first leaves only this item selected, as long as the item is in the
		// list.
		for (int i = 0; i < items.size(); ++i) {
			((ActionItem) items.get(i)).selected = false;
		}

		this.selectedItem.selected = true;
		view.refreshTabs(items, WeShopLogisticView.getTabContainer(view));
		Thread thread = new Thread(new LogisticFetchRunnable(this));
		thread.start();
	}
}
