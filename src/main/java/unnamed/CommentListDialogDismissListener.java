/*
 * Dialog button listener whose only effect is to dismiss the dialog it belongs to. It keeps no
 * state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Dismisses the dialog whichever button was pressed.
 */
public final class CommentListDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public CommentListDialogDismissListener(WeShopCommentListView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
