/*
 * Starts a fresh load for the tapped cell's item. It sets page 1, puts the item id into the view's
 * request, flags a reset, shows the progress dialog and runs the view's load task on a new thread.
 * All of this state lives on the grid view behind static accessors and is set before the thread
 * starts.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CListGridView;

/**
 * Tapping an image restarts paging for that image's id.
 */
final class GridItemCellClickListener implements View.OnClickListener {
	private GridItemAdapter adapter;
	private ItemData item;

	GridItemCellClickListener(GridItemAdapter adapter, ItemData image) {
		this.adapter = adapter;
		this.item = image;
	}

	@Override
	public final void onClick(View v) {
		// reload from the first page for the tapped item
		CListGridView.setPage(adapter.view, 1);
		// The id is written into the view's shared request object, the same one the load task gets
		// from the view.
		CListGridView.getRequest(adapter.view).itemId = item.id;
		// Reset makes the refresher clear both lists before adding the new page 1.
		CListGridView.setReset(adapter.view, true);
		// The dialog is shown before the thread starts, and the refresher dismisses it once the
		// load succeeds.
		CListGridView.getProgressDialog(adapter.view).show();
		// Each tap starts another thread with the same load runnable, so two quick taps run two
		// loads.
		new Thread(CListGridView.getLoadTask(adapter.view)).start();
	}
}
