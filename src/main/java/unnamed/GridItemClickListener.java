/*
 * Handles a choice dialog whose entries are the load result's actions, followed by a retry entry
 * when noRetry is not set. Choosing an action dispatches it. Choosing the entry just after the
 * last action restarts the grid load on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3171301.view.CListGridView;

public final class GridItemClickListener implements
		DialogInterface.OnClickListener {
	private CListGridView view;
	private LoadResult info;
	private Context context;
	private CharSequence[] items;

	public GridItemClickListener(CListGridView view, LoadResult info,
			Context context, CharSequence[] sequences) {
		this.view = view;
		this.info = info;
		this.context = context;
		this.items = sequences;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With three actions, indexes 0 to 2 dispatch the matching action and index 3 is the retry
		// entry.
		if (which < this.info.actions.size()) {
			ActionItem action = this.info.actions.get(which);
			ActionDispatcher.dispatch(this.context, action, null);
		} else if ((which != this.info.actions.size())
				|| (this.info.noRetry)) {
			// Any other index, or index 3 in that example when noRetry is set, starts nothing.
			CharSequence[] sequences = this.items;
		} else {
			// Reached only for the retry entry right after the last action, shown unless noRetry.
			new Thread(CListGridView.getLoadTask(this.view)).start();
		}
	}
}
