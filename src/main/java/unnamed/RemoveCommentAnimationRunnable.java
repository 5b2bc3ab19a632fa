/*
 * Fades out the row of a deleted comment over 500 ms. The listener removes the comment when the
 * fade ends.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class RemoveCommentAnimationRunnable implements Runnable {
	final DeleteCommentRunnable parent;

	RemoveCommentAnimationRunnable(DeleteCommentRunnable parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
		animation.setDuration(500L);
		// The listener is built first so the off-screen branch below can call onAnimationEnd on it
		// directly.
		animation.setAnimationListener(new RemoveCommentAnimationListener(this));
		// fade out the row of the deleted comment; a row scrolled off screen is removed at once
		View row = WeShopDetailPageView.getCommentListView(parent.clickListener.adapter.page)
				.getChildAt(parent.clickListener.position
						- WeShopDetailPageView.getCommentListView(
								parent.clickListener.adapter.page)
								.getFirstVisiblePosition());
		// For position 7 with position 5 first visible, the row is child 2. Positions outside the
		// visible children give null.
		if (row == null) {
			new RemoveCommentAnimationListener(this).onAnimationEnd(animation);
			return;
		}
		row.startAnimation(animation);
	}
}
