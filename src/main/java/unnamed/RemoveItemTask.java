package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.zhui.client3171301.R;
import cn.zhui.client3171301.view.CListView;

/**
 * Removes one item from the adapter and refreshes the list or its empty state.
 */
final class RemoveItemTask implements Runnable {
	private ListHolder holder;

	RemoveItemTask(ListHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		this.holder.callback.itemListener.adapter.items.remove(this.holder.callback.itemListener.item);

		// When the last item goes, the list is hidden and the empty view is shown with the empty
		// text. The adapter is notified only while items remain.
		if (this.holder.callback.itemListener.adapter.items.size() == 0) {
			CListView.getListView(this.holder.callback.itemListener.adapter.listView).setVisibility(View.GONE);
			CListView.getEmptyView(this.holder.callback.itemListener.adapter.listView).setVisibility(View.VISIBLE);
			((TextView) this.holder.callback.itemListener.adapter.listView.findViewById(R.id.empty_text))
					.setText(this.holder.callback.itemListener.adapter.context.getResources().getString(R.string.empty));
		} else {
			CListView.getListAdapter(this.holder.callback.itemListener.adapter.listView).notifyDataSetChanged();
		}
	}
}
