package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopCommentListView;

/**
 * Dismisses the dialog whichever button was pressed.
 */
public final class DialogDismissListener2
  implements DialogInterface.OnClickListener
{
  public DialogDismissListener2(WeShopCommentListView paramWeShopCommentListView)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
