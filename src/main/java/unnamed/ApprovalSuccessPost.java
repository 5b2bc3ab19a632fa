/*
 * Applies a successful approval: it dismisses the progress dialog, raises the entry's count,
 * rewrites the holder's label and toasts the server message.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class ApprovalSuccessPost
  implements Runnable
{
  private ApprovalRequestRunnable owner;
  private LoadResult result;

  ApprovalSuccessPost(ApprovalRequestRunnable owner, LoadResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.owner.click.adapter.listView).dismiss();
    // The count is kept on the entry, so a later rebind of the row also shows the new value; for
    // example, 3 becomes 4.
    this.owner.click.item.approvalCount++;
    this.owner.click.holder.approvalCountText.setText(this.owner.click.adapter.activity.getResources().getString(2131165653) + " " + this.owner.click.item.approvalCount);
    Toast.makeText(this.owner.click.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
  }
}
