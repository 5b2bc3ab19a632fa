/*
 * Runs as one job: it reads the input, posts the comment through OrderApi, and hands the outcome
 * to the page's handler. Every screen update is therefore posted to the handler rather than done
 * here.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopDetailPageView;

/**
 * Sends the comment or reply in the input. A reply keeps its target ids only while the input
 * still holds the "@name:" prefix. The new comment is put in front of the list; an answer
 * without one reloads the page.
 */
final class ShopDetailOwner implements Runnable {
	final CommentPostListener page;

	ShopDetailOwner(CommentPostListener page) {
		this.page = page;
	}

	@Override
	public final void run() {
		final WeShopDetailPageView view = this.page.view;
		try {
			String text = WeShopDetailPageView.getCommentInput(view).getText().toString();
			String prefix = WeShopDetailPageView.getReplyPrefix(view);
			// indexOf accepts the prefix anywhere in the text. For prefix "@x:", the text "@x: hi"
			// keeps both ids, while "hi" sends them as 0; the prefix itself is not stripped from
			// the text that is sent.
			if (prefix == null || text.indexOf(prefix) == -1) {
				WeShopDetailPageView.setReplyCommentId(view, 0L);
				WeShopDetailPageView.setReplyUserId(view, 0L);
			}
			final ShopDetailEntry entry = OrderApi.sendItemComment(WeShopDetailPageView.getActivity(view),
					WeShopDetailPageView.getItemId(view), text, WeShopDetailPageView.getReplyCommentId(view),
					WeShopDetailPageView.getReplyUserId(view));
			// A failed status takes priority: its message is shown even if the answer also carries
			// a comment.
			if (!entry.status.success) {
				WeShopDetailPageView.getHandler(view).post(new Runnable() {
					public void run() {
						WeShopDetailPageView.showMessage(view, WeShopDetailPageView.getActivity(view), entry.status.message);
					}
				});
			} else if (entry.comment != null) {
				WeShopDetailPageView.getHandler(view).post(new SentCommentAddRunnable(this, entry));
			} else {
				WeShopDetailPageView.getHandler(view).post(new ShopDataLoader(this, entry));
			}
		} catch (Exception e) {
			// Any exception raised in this block is only printed, so the page shows nothing for
			// it.
			e.printStackTrace();
		}
	}
}
