/*
 * Resolves the item's action through ActionAdapter.defaultAction and dispatches it from the
 * adapter's activity, with null as the third argument. A null action makes the click do nothing.
 */
package unnamed;

import android.view.View;

/** Opens the default action of a grid cell, else its first action. */
final class GridImageClickListener implements View.OnClickListener {
	private GridImageAdapter adapter;
	private ListItem item;

	GridImageClickListener(GridImageAdapter adapter, ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		ActionItem action = ActionAdapter.defaultAction(this.item);
		if (action != null) {
			ActionDispatcher.dispatch(this.adapter.activity, action, null);
		}
	}
}
