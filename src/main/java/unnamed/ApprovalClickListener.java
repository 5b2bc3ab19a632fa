package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class ApprovalClickListener
  implements View.OnClickListener
{
  final CommentListAdapter adapter;
  final CommentEntry item;
  final CommentItemHolder holder;

  ApprovalClickListener(CommentListAdapter adapter, CommentEntry item, CommentItemHolder holder)
  {
    this.adapter = adapter;
    this.item = item;
    this.holder = holder;
  }

  @Override
  public final void onClick(View v)
  {
    // Offline taps are ignored. Otherwise the dialog is shown and the request runs on a new thread.
    if (DisplayUtil.isConnected(this.adapter.activity))
    {
      WeShopCommentListView.getProgressDialog(this.adapter.listView).show();
      new Thread(new ApprovalRequestRunnable(this)).start();
    }
  }
}
