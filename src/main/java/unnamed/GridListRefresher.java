/*
 * Merges a loaded page into the grid on the UI thread. After a reset it clears the stored lists,
 * then shows or refreshes the action bar from the result. It appends either the result's list
 * items or, when there are none, its images, and creates or updates the matching adapter. It then
 * clears the loading flag, passes the result to the activity and closes the progress dialog.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGridView;

import java.util.Iterator;

public final class GridListRefresher implements Runnable {
	private CListGridView view;

	public GridListRefresher(CListGridView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// After a reset, the new page replaces the shown cells instead of extending them.
		if (CListGridView.isReset(this.view)) {
			CListGridView.getGridItems(this.view).clear();
			CListGridView.getImageItems(this.view).clear();
		}

		// When both lists are empty nothing is shown yet, so the actions are shown fresh;
		// otherwise the existing ones are refreshed.
		if ((CListGridView.getGridItems(this.view).size() <= 0)
				&& (CListGridView.getImageItems(this.view).size() <= 0))
			this.view.showActions(CListGridView.getResult(this.view).actions);
		else {
			CListGridView.refreshActions(this.view,
					CListGridView.getResult(this.view).actions);
		}

		// List items take precedence, and images are used only when the result has no list items.
		if (CListGridView.getResult(this.view).items.size() > 0) {
			Iterator iterator = CListGridView.getResult(this.view).items
					.iterator();

			while (iterator.hasNext()) {
				ListItem item = (ListItem) iterator.next();
				CListGridView.getGridItems(this.view).add(item);
			}

			// later pages update the existing adapter, the first page creates it
			if (CListGridView.getPage(this.view) > 1)
				try {
					// An exception here, such as a failing cast when the current adapter is of the
					// other kind, is ignored and leaves the grid as it was.
					GridImageAdapter adapter = (GridImageAdapter) CListGridView
							.getGridView(this.view).getAdapter();
					adapter.items = CListGridView.getGridItems(this.view);
					adapter.notifyDataSetChanged();
				} catch (Exception e1) {
				}
			else {
				// Page 1 or below gets a new adapter, which reads the just-filled grid item list
				// in its constructor.
				CListGridView.getGridView(this.view).setAdapter(
						new GridImageAdapter(this.view, CListGridView
								.getActivity(this.view)));
			}
		} else if (CListGridView.getResult(this.view).images.size() > 0) {
			Iterator iterator = CListGridView.getResult(this.view).images
					.iterator();

			while (iterator.hasNext()) {
				ItemData image = (ItemData) iterator.next();
				CListGridView.getImageItems(this.view).add(image);
			}

			if (CListGridView.getPage(this.view) > 1)
				try {
					GridItemAdapter adapter = (GridItemAdapter) CListGridView
							.getGridView(this.view).getAdapter();
					adapter.items = CListGridView.getImageItems(this.view);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
			else {
				CListGridView.getGridView(this.view).setAdapter(
						new GridItemAdapter(this.view, CListGridView
								.getActivity(this.view)));
			}
		}

		// These closing steps run whether or not the page had any items.
		CListGridView.setLoading(this.view, false);
		CListGridView.getActivity(this.view).applyPageData(
				CListGridView.getResult(this.view));
		CListGridView.getProgressDialog(this.view).dismiss();
	}
}
