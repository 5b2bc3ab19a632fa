/*
 * Opens a commenter's homepage by dispatching a type 200009 action with "&hpUid=" plus the entry's
 * userId. A tap does nothing when userId is zero or negative, or when the list is of type 222.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopCommentListView;

final class UserProfileClickListener
  implements View.OnClickListener
{
  private CommentListAdapter adapter;
  private CommentEntry item;

  UserProfileClickListener(CommentListAdapter adapter, CommentEntry item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View v)
  {
    if ((this.item.userId > 0L) && (WeShopCommentListView.getListParams(this.adapter.listView).type != 222))
    {
      ActionItem action = new ActionItem();
      action.actionType = 200009;
      action.actionParam = ("&hpUid=" + this.item.userId);
      ActionDispatcher.dispatch(this.adapter.activity, action, null);
    }
  }
}
