package unnamed;

import android.widget.Toast;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class ApprovalFailurePost
  implements Runnable
{
  private ApprovalRequestRunnable owner;
  private LoadResult result;

  ApprovalFailurePost(ApprovalRequestRunnable owner, LoadResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  @Override
  public final void run()
  {
    // Dismisses the dialog and shows the server message as a short toast. approvalCount is left
    // unchanged.
    WeShopCommentListView.getProgressDialog(this.owner.click.adapter.listView).dismiss();
    Toast.makeText(this.owner.click.adapter.listView.getContext(), this.result.message, Toast.LENGTH_SHORT).show();
  }
}
