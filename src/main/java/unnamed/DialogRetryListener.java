package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeiboDetailPageView;

final class DialogRetryListener implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable dialog;
	
    DialogRetryListener(ErrorDialogRunnable dialog)
    {
        this.dialog = dialog;
    }
	
    public final void onClick(DialogInterface dialog, int arg1)
    {
        // Starts a fresh Thread on each retry, because a Thread cannot be started twice, then
        // shows the progress dialog.
        new Thread(WeiboDetailPageView.getLoadRunnable(this.dialog.detailPage.detailPageView)).start();
        WeiboDetailPageView.getProgressDialog(this.dialog.detailPage.detailPageView).show();
    }
}
