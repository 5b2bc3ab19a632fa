package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeiboDetailPageView;

final class DialogCancelListener2 implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable dialog;
	
    DialogCancelListener2(ErrorDialogRunnable dialog)
    {
        this.dialog = dialog;
    }
	
    /**
     * Closes the hosting activity rather than only dismissing the dialog.
     */
    public final void onClick(DialogInterface dialog, int arg1)
    {
        WeiboDetailPageView.getActivity(this.dialog.detailPage.detailPageView).finish();
    }
}
