/*
 * Shows the failure message of a delete-comment result on the detail page. The page is reached
 * through the delete runnable's click listener and adapter.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class DeleteFailedRunnable implements Runnable {
	private LoadResult result;
	private DeleteCommentRunnable parent;

	DeleteFailedRunnable(DeleteCommentRunnable parent, LoadResult result) {
		this.parent = parent;
		this.result = result;
	}

	@Override
	public final void run() {
		WeShopDetailPageView.showMessage(this.parent.clickListener.adapter.page,
				WeShopDetailPageView.getActivity(parent.clickListener.adapter.page),
				this.result.message);
	}
}
