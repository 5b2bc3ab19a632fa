/*
 * Loads one page of the grid's list on a worker thread and posts the outcome to the view's
 * handler. The result is stored on the view before its status is checked. A failed status posts
 * GridLoadFailedTask, success calls onLoadComplete, and a thrown exception closes the progress
 * dialog and posts GridErrorDialog.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGridView;

public final class GridLoadTask implements Runnable {
	final CListGridView view;

	public GridLoadTask(CListGridView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		// Set before the request; this class clears it only on the exception path, and
		// GridListRefresher clears it after a successful merge.
		CListGridView.setLoading(view, true);
		try {
			CListGridView.setResult(
					view,
					OrderApi.loadList(CListGridView.getActivity(view),
							CListGridView.getRequest(view), "",
							CListGridView.getPage(view), 0,
							CListGridView.getSortType(view)));
			// Load pending is cleared only when the request returns without throwing.
			CListGridView.setLoadPending(view, false);

			// A failed status is shown through GridLoadFailedTask, and onLoadComplete is skipped.
			if (!CListGridView.getResult(view).status.success) {
				LoadResult status = CListGridView.getResult(view).status;
				String message = CListGridView.getResult(view).status.message;

				CListGridView.getHandler(view).post(
						new GridLoadFailedTask(this, status, message));
			} else {
				CListGridView.onLoadComplete(view);
			}
		} catch (Exception e) {
			// The dialog is closed here, so GridRetryListener shows it again before retrying.
			CListGridView.getProgressDialog(view).dismiss();
			CListGridView.setLoading(view, false);

			CListGridView.getHandler(view).post(new GridErrorDialog(this, e));
		}
	}
}
