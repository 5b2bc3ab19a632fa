/*
 * Handles the negative button of the grid load error alert: it finishes the activity hosting the
 * grid view, which it reaches through the load task kept in GridErrorDialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.CListGridView;

final class GridErrorExitListener implements
		DialogInterface.OnClickListener {
	private GridErrorDialog owner;

	GridErrorExitListener(GridErrorDialog dialog) {
		owner = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getActivity(owner.loadTask.view).finish();
	}
}
