/*
 * Runnable built from a failed load's LoadResult; when run it calls showResult on the owning
 * GridLoadTask's view, passing the stored status and the activity that CListGridView.getActivity
 * returns for that view.
 */
package unnamed;

import cn.zhui.client3171301.view.CListGridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted after a load returns a failed status, and shows that status through the view's
 * showResult.
 */
final class GridLoadFailedTask implements Runnable {
	private GridLoadTask owner;
	private LoadResult info;
	private String text;

	GridLoadFailedTask(GridLoadTask loadTask, LoadResult info, String text) {
		owner = loadTask;
		this.info = info;
		this.text = text;
	}

	@Override
	public final void run() {
		owner.view.showResult(CListGridView.getActivity(owner.view), this.info);
		ArrayList list = new ArrayList();
		HashMap map = new HashMap();
		map.put("text", this.text);
		list.add(map);
	}
}
