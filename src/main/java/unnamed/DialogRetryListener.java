/*
 * Retry handler for the load-error dialog: it starts the detail page's load runnable on a new
 * thread, then shows the page's progress dialog while that load runs.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeiboDetailPageView;

final class DialogRetryListener implements DialogInterface.OnClickListener
{
    private ErrorDialogRunnable errorDialog;
	
    DialogRetryListener(ErrorDialogRunnable errorDialog)
    {
        this.errorDialog = errorDialog;
    }
	
    public final void onClick(DialogInterface dialog, int which)
    {
        new Thread(WeiboDetailPageView.getLoadRunnable(this.errorDialog.loader.detailPageView)).start();
        WeiboDetailPageView.getProgressDialog(this.errorDialog.loader.detailPageView).show();
    }
}
