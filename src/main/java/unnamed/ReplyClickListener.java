/*
 * Begins a reply to a comment. It styles and focuses the list view's comment input, fills it with
 * an "@nickname:" prefix, puts the cursor after the prefix, opens the soft keyboard, and records
 * the reply id and user id on the list view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class ReplyClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private CommentEntry item;
  private int position;

  ReplyClickListener(CommentListAdapter adapter, CommentEntry item, int position)
  {
    this.adapter = adapter;
    this.item = item;
    this.position = position;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopCommentListView.getCommentInput(this.adapter.listView).setBackgroundResource(2130837580);
    WeShopCommentListView.getCommentInput(this.adapter.listView).requestFocus();
    WeShopCommentListView.setReplyPrefix(this.adapter.listView, "@" + this.item.nickname + ":");
    // For the nickname "Ann" the prefix is "@Ann:", five characters long, which matches the
    // selection of 3 + 2 set next.
    WeShopCommentListView.getCommentInput(this.adapter.listView).setText(WeShopCommentListView.getReplyPrefix(this.adapter.listView));
    // Cursor goes after the "@name:" prefix
    WeShopCommentListView.getCommentInput(this.adapter.listView).setSelection(this.item.nickname.length() + 2);
    ((InputMethodManager)WeShopCommentListView.getCommentInput(this.adapter.listView).getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.listView), 0);
    // replyId and userId are read from the adapter's list at the stored position, not from item,
    // so they come from whatever entry holds that position at tap time.
    WeShopCommentListView.setReplyId(this.adapter.listView, ((CommentEntry)this.adapter.items.get(this.position)).replyId);
    WeShopCommentListView.setReplyUserId(this.adapter.listView, ((CommentEntry)this.adapter.items.get(this.position)).userId);
  }
}
