/*
 * Finishes a comment deletion. It removes the comment from the adapter's list and refreshes the
 * page's comment adapter. If the list is left empty, it hides the list view and shows the empty
 * layout with a string resource. It runs when the fade ends, or is called directly when the row is
 * off screen.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.zhui.client3171301.view.WeShopDetailPageView;

final class RemoveCommentAnimationListener implements
		android.view.animation.Animation.AnimationListener {
	private RemoveCommentAnimationRunnable parent;

	RemoveCommentAnimationListener(RemoveCommentAnimationRunnable parent) {
		this.parent = parent;
	}

	public final void onAnimationStart(Animation animation) {
	}

	public final void onAnimationEnd(Animation animation) {
		// The comment is removed by object, so the position captured at bind time is not needed
		// here.
		parent.parent.clickListener.adapter.items
				.remove(parent.parent.clickListener.comment);
		WeShopDetailPageView
				.getCommentAdapter(parent.parent.clickListener.adapter.page)
				.notifyDataSetChanged();
		// The empty check runs after removal, so deleting the last comment swaps in the empty
		// layout.
		if (parent.parent.clickListener.adapter.items.size() <= 0) {
			WeShopDetailPageView.getCommentListView(parent.parent.clickListener.adapter.page)
					.setVisibility(View.GONE);
			WeShopDetailPageView.getEmptyLayout(parent.parent.clickListener.adapter.page)
					.setVisibility(View.VISIBLE);
			WeShopDetailPageView.getEmptyTextView(parent.parent.clickListener.adapter.page)
					.setText(2131165561);
		}
	}

	public final void onAnimationRepeat(Animation animation) {
	}
}
