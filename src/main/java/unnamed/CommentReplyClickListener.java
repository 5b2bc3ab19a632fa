/*
 * Click handler for a comment's reply control. It highlights the page's comment input, fills it
 * with an "@name:" prefix and moves the cursor after it. It then opens the keyboard and records
 * the reply target on the page.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class CommentReplyClickListener implements View.OnClickListener {
	private CommentInfo comment;
	private int position;
	private DetailCommentAdapter adapter;

	CommentReplyClickListener(DetailCommentAdapter adapter, CommentInfo comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		WeShopDetailPageView.getCommentInput(adapter.page).setBackgroundResource(
				2130837580);
		// Focus comes first, since showSoftInput acts on the focused view.
		WeShopDetailPageView.getCommentInput(adapter.page).requestFocus();
		// Example: the user name "ann" gives "@ann:", five characters, so the cursor index below
		// is 3 + 2 = 5.
		String replyPrefix = "@" + this.comment.userName + ":";
		// The prefix is stored on the page as well as shown. setText must precede setSelection so
		// the cursor index lies inside the text.
		WeShopDetailPageView.setReplyPrefix(adapter.page, replyPrefix);
		WeShopDetailPageView.getCommentInput(adapter.page).setText(
				WeShopDetailPageView.getReplyPrefix(adapter.page));
		// place the cursor after "@" + name + ":"
		WeShopDetailPageView.getCommentInput(adapter.page).setSelection(
				this.comment.userName.length() + 2);
		((InputMethodManager) WeShopDetailPageView.getCommentInput(adapter.page).getContext()
				.getSystemService("input_method")).showSoftInput(
				WeShopDetailPageView.getCommentInput(adapter.page), 0);
		// Reply target ids are read from the list at the bound position, not from the captured
		// comment.
		WeShopDetailPageView.setReplyUserId(adapter.page,
				((CommentInfo) adapter.items.get(position)).userId);
		// Both ids come from the same list entry, so the user and the comment always describe one
		// row. position must still be within the range of adapter.items.
		WeShopDetailPageView.setReplyCommentId(adapter.page,
				((CommentInfo) adapter.items.get(position)).commentId);
	}
}
