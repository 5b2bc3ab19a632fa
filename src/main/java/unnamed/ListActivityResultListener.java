/*
 * When the activity started with request code 60234 returns and the item's actionType is 261, the
 * list adapter's items are cleared. The adapter is then notified so the list shows empty, and
 * ListReloadTask runs on a new thread to reload.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.view.CListView;

/**
 * 返回刷新列表
 *
 */
public final class ListActivityResultListener implements ActivityResultCallback {
	final CListView listView;
	private ActionItem item;

	public ListActivityResultListener(CListView view, ActionItem item) {
		this.listView = view;
		this.item = item;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		if ((requestCode == 60234) && (this.item.actionType == 261)) {
			CListView.getListAdapter(this.listView).items.clear();
			CListView.getListAdapter(this.listView).notifyDataSetChanged();
			new Thread(new ListReloadTask(this)).start();
		}
	}
}
