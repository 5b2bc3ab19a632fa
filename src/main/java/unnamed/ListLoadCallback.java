/*
 * An Applicable that reloads the wrapped list view through CListView.reload, passing the view's
 * own activity.
 */
package unnamed;

import cn.zhui.client3171301.view.CListView;

public final class ListLoadCallback implements Applicable {
	private CListView listView;

	public ListLoadCallback(CListView view) {
		this.listView = view;
	}

	@Override
	public final void apply() {
		CListView.reload(this.listView, CListView.getActivity(this.listView));
	}
}
