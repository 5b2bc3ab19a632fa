/*
 * Reloads the list held by a ListActivityResultListener from the start: the page goes back to 1
 * and the last position to -1 before the list's own load task runs.
 */
package unnamed;

import cn.zhui.client3171301.view.CListView;

/** Loads the generic list again from page 1 after a child page returns. */
final class ListReloadTask implements Runnable {
	private ListActivityResultListener listener;

	ListReloadTask(ListActivityResultListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		CListView.setPage(this.listener.listView, 1);
		CListView.setLastPosition(this.listener.listView, -1);
		CListView.getLoadTask(this.listener.listView).run();
	}
}
