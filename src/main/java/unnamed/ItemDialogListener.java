/*
 * Handles a choice in a list dialog built from a failed LoadResult. Indexes below the action count
 * dispatch that action. The index right after them restarts getLoader(view) on a new thread unless
 * noRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3171301.view.CommodityDetailPageView;

public final class ItemDialogListener implements DialogInterface.OnClickListener {
	private CommodityDetailPageView view;
	private CharSequence[] items;
	private LoadResult result;
	private Context context;

	public ItemDialogListener(CommodityDetailPageView view, LoadResult result,
			Context context, CharSequence[] items) {
		this.view = view;
		this.result = result;
		this.context = context;
		this.items = items;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (which < this.result.actions.size()) {
			ActionDispatcher.dispatch(this.context, (ActionItem) this.result.actions.get(which), null);

		} else if ((which == this.result.actions.size()) && !(this.result.noRetry)) {
			new Thread(CommodityDetailPageView.getLoader(this.view)).start();
		} else {
			CharSequence[] shownItems = this.items;
		}
	}
}
