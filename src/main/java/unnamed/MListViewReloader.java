/*
 * Runnable wrapper that reloads the given list view through MListView.reload when run.
 */
package unnamed;

import cn.zhui.client3171301.view.MListView;

public final class MListViewReloader implements Runnable {
	private MListView listView;
	public MListViewReloader( MListView listView ) {
		this.listView = listView;
	}
	
	public void run() {
		MListView.reload(listView);
	}
}
