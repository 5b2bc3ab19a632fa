/*
 * Sends the approval request for one comment on the background thread that ApprovalClickListener
 * starts, then posts one of three runnables to the list view's handler: success, failure or error.
 * Each of the three dismisses the progress dialog that was shown before the thread started.
 */
package unnamed;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopCommentListView;

final class ApprovalRequestRunnable
  implements Runnable
{
  final ApprovalClickListener click;

  ApprovalRequestRunnable(ApprovalClickListener click)
  {
    this.click = click;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = this.click.adapter.activity;
      long l = this.click.item.commentId;
      // The URL is the base URL, the approval path with the server's extension, the comment id as
      // commentId, and the common parameters appended last.
      String str = ServerUrls.getBaseUrl(localBaseActivity, "") + "/weshop/item/WsCommentApproval." + ServerUrls.extension + "?commentId=" + l + ServerUrls.getCommonParams(localBaseActivity);
      LoadResult localLoadResult = new LoadResult(HttpClient.request(localBaseActivity, str, 0, true, false).getString("StatusInfo"));
      if (localLoadResult.success)
        WeShopCommentListView.getHandler(this.click.adapter.listView).post(new ApprovalSuccessPost(this, localLoadResult));
      else
        WeShopCommentListView.getHandler(this.click.adapter.listView).post(new ApprovalFailurePost(this, localLoadResult));
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      WeShopCommentListView.getHandler(this.click.adapter.listView).post(new ApprovalErrorPost(this));
    }
  }
}
