/*
 * Handles two kinds of click: a row in a menu bar list, and a choice in a dialog built from a load
 * result. Each constructor fills only the fields its own click path reads, so the view click needs
 * the adapter constructor and the dialog click needs the four-argument one.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.zhui.client3171301.view.ContentShowView;

public final class ActionItemClickListener implements DialogInterface.OnClickListener, View.OnClickListener {

	private LoadResult result;
	private CharSequence[] items;
	private ContentShowView contentView;
	private Context context;

	public ActionItemClickListener(ContentShowView contentView,
			LoadResult result, Context context, CharSequence[] strArray) {
		this.contentView = contentView;
		this.result = result;
		this.context = context;
		this.items = strArray;
	}

	private ActionListAdapter adapter;
	private ActionItem action;

	/**
	 * A menu row: closes the menu bar, then opens the row's action.
	 */
	public ActionItemClickListener(ActionListAdapter adapter, ActionItem action) {
		this.adapter = adapter;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		adapter.menuBar.toggle();
		ActionDispatcher.dispatch(adapter.activity, action, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Indexes below the action count pick an action; the index just past them is the retry
		// entry, taken only when retrying is allowed.
		if (which < result.actions.size())
			ActionDispatcher.dispatch(context, (ActionItem) result.actions.get(which),
					null);
		else if (which == result.actions.size() && !result.noRetry)
			// 重新读取
			new Thread(contentView.loadContent).start();
		else {
			CharSequence[] choices = items;
		}
	}

}
