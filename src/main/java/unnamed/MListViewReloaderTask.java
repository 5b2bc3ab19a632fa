/*
 * Runnable that, when run, calls MListView.reload on the list view it was built with.
 */
package unnamed;

import cn.zhui.client3171301.view.MListView;

public final class MListViewReloaderTask implements Runnable {
	private MListView listView;
	public MListViewReloaderTask( MListView listView ) {
		this.listView = listView;
	}
	
	public void run() {
		MListView.reload(listView);
	}
}
