/*
 * Asks the server to delete one comment and posts the outcome to the detail page's handler. A
 * failure shows the server message, and a success starts the row's removal fade. An exception is
 * only printed, so the user sees nothing.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class DeleteCommentRunnable implements Runnable {
    final DeleteCommentClickListener clickListener;

    DeleteCommentRunnable(DeleteCommentClickListener listener) {
        clickListener = listener;
    }

    @Override
    public final void run() {
        try {
			LoadResult result = OrderApi.deleteComment(
					WeShopDetailPageView.getActivity(clickListener.adapter.page),
					clickListener.comment.commentId);
			if (!result.success) {
				WeShopDetailPageView.getHandler(clickListener.adapter.page).post(
						new DeleteFailedRunnable(this, result));
			} else {
				WeShopDetailPageView.getHandler(clickListener.adapter.page).post(
						new RemoveCommentAnimationRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
