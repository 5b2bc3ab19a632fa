/*
 * Click handler bound to one action row's title. It calls static helpers on the adapter's grid
 * view, first to select this ActionItem and then to refresh the list.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListGridView;

/**
 * Marks the tapped action as selected, then refreshes the list so the selection is applied.
 */
final class GridActionClickListener implements View.OnClickListener {
	private GridActionListAdapter adapter;
	private ActionItem item;

	GridActionClickListener(GridActionListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.setSelectedAction(adapter.view, this.item);
		// Refreshing only after the selection is set keeps the reload from using the previous
		// action.
		CListGridView.refreshList(adapter.view);
	}
}
