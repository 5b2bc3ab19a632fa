/*
 * Reaches the page's activity through the dialog runnable's loader and finishes it when the button
 * is clicked.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeiboDetailPageView;

final class WeiboErrorCloseListener implements DialogInterface.OnClickListener
{
    /**
     * Kept only to reach the loader's page view at click time.
     */
    private ErrorDialogRunnable errorDialog;
	
    WeiboErrorCloseListener(ErrorDialogRunnable errorDialog)
    {
        this.errorDialog = errorDialog;
    }
	
    /**
     * Closes the hosting activity rather than only dismissing the dialog.
     */
    public final void onClick(DialogInterface dialog, int which)
    {
        WeiboDetailPageView.getActivity(this.errorDialog.loader.detailPageView).finish();
    }
}
