package unnamed;

import android.content.Context;
import android.view.View;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class ApprovalClickListener
  implements View.OnClickListener
{
  final CommentListAdapter adapter;
  final CommentEntry item;
  final CommentItemHolder holder;

  ApprovalClickListener(CommentListAdapter paramCommentListAdapter, CommentEntry paramCommentEntry, CommentItemHolder paramCommentItemHolder)
  {
    this.adapter = paramCommentListAdapter;
    this.item = paramCommentEntry;
    this.holder = paramCommentItemHolder;
  }

  @Override
  public final void onClick(View paramView)
  {
    // The dialog is shown before the connectivity check. The request runs on a new thread that
    // starts only when connected.
    WeShopCommentListView.getProgressDialog(this.adapter.listView).show();
    if (DisplayUtil.isConnected((Context)this.adapter.activity))
      new Thread(new ApprovalRequestRunnable(this)).start();
  }
}
