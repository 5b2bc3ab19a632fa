package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class CommentRemoveAnimationRunnable
  implements Runnable
{
  final CommentListDeleteRunnable owner;

  CommentRemoveAnimationRunnable(CommentListDeleteRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // Fades the row from opaque to transparent over 500 ms. The item is removed only when the fade
    // ends.
    AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
    animation.setDuration(500L);
    animation.setAnimationListener(new CommentRemoveAnimationListener(this));
    // Converts the adapter position to a child index: position 12 with first visible 10 gives
    // child 2. A row scrolled off screen is removed at once.
    View row = WeShopCommentListView.getListView(this.owner.parent.adapter.listView).getChildAt(this.owner.parent.position - WeShopCommentListView.getListView(this.owner.parent.adapter.listView).getFirstVisiblePosition());
    if (row == null)
    {
      new CommentRemoveAnimationListener(this).onAnimationEnd(animation);
      return;
    }
    row.startAnimation(animation);
  }
}
