/*
 * Click handler that runs a DeleteCommentRunnable on a new thread. The runnable reaches the
 * adapter, comment and position through this listener's final fields.
 */
package unnamed;

import android.view.View;

final class DeleteCommentClickListener implements View.OnClickListener {
	final DetailCommentAdapter adapter;
	final CommentInfo comment;
	final int position;

	DeleteCommentClickListener(DetailCommentAdapter adapter, CommentInfo comment, int position) {
		this.adapter = adapter;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new DeleteCommentRunnable(this)).start();
	}
}
