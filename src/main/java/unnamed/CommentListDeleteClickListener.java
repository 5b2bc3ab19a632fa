/*
 * Click handler that starts a CommentListDeleteRunnable thread. The runnable reads the adapter,
 * item and position through this listener's final fields.
 */
package unnamed;

import android.view.View;

/**
 * Deletes the commenter's own comment off the UI thread.
 */
final class CommentListDeleteClickListener implements View.OnClickListener {
	final CommentListAdapter adapter;
	final CommentEntry item;
	final int position;

	CommentListDeleteClickListener(CommentListAdapter adapter, CommentEntry item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		new Thread(new CommentListDeleteRunnable(this)).start();
	}
}
