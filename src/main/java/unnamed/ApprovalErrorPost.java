/*
 * Posted to the list view's handler when the approval request throws; it only dismisses the
 * progress dialog and shows no message.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class ApprovalErrorPost
  implements Runnable
{
  private ApprovalRequestRunnable owner;

  ApprovalErrorPost(ApprovalRequestRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.owner.click.adapter.listView).dismiss();
  }
}
