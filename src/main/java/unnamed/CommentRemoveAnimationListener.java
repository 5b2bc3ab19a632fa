/*
 * Completes a comment removal when the fade-out ends by taking the entry out of the list view's
 * comment list and notifying the adapter.
 */
package unnamed;

import android.view.animation.Animation;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentRemoveAnimationListener
  implements Animation.AnimationListener
{
  private CommentRemoveAnimationRunnable owner;

  CommentRemoveAnimationListener(CommentRemoveAnimationRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onAnimationStart(Animation animation)
  {
  }

  @Override
  public final void onAnimationEnd(Animation animation)
  {
    // The entry is removed by object, not by position, so the row index captured at bind time
    // plays no part here.
    WeShopCommentListView.getCommentItems(this.owner.owner.parent.adapter.listView).remove(this.owner.owner.parent.item);
    WeShopCommentListView.getAdapter(this.owner.owner.parent.adapter.listView).notifyDataSetChanged();
  }

  @Override
  public final void onAnimationRepeat(Animation animation)
  {
  }
}
