/*
 * Opens a commenter's home page when the avatar is tapped. A comment with a positive homepage uid
 * dispatches an action carrying the uid, and any other comment ignores the tap.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class CommentUserProfileClickListener implements View.OnClickListener {
	private CommentInfo comment;
	private DetailCommentAdapter adapter;

	CommentUserProfileClickListener(DetailCommentAdapter adapter,
			CommentInfo comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	@Override
	public final void onClick(View view) {
		if (comment.homepageUid > 0L) {
			ActionItem action = new ActionItem();
			action.actionType = 200009;
			// For uid 42 the parameter is "&hpUid=42".
			String param = "&hpUid=" + comment.homepageUid;
			action.actionParam = param;
			ActionDispatcher.dispatch(WeShopDetailPageView.getActivity(adapter.page), action, null);
		}
	}
}
