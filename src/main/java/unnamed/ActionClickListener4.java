package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListGridView;

/**
 * Marks the tapped action as selected, then refreshes the list so the selection is applied.
 */
final class ActionClickListener4 implements View.OnClickListener {
	private ActionListAdapter2 adapter;
	private ActionItem item;

	ActionClickListener4(ActionListAdapter2 adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		CListGridView.setSelectedAction(adapter.view, this.item);
		CListGridView.refreshList(adapter.view);
	}
}
