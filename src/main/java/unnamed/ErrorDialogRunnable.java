/*
 * Shows an alert on the detail page's activity with the failed load's exception message as its
 * text. The positive button retries through DialogRetryListener and the negative one goes to
 * WeiboErrorCloseListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client3171301.view.WeiboDetailPageView;

final class ErrorDialogRunnable implements Runnable
{
    /**
     * Package-visible so both button listeners can reach the detail page through this runnable.
     */
    final HtmlLoadRunnable loader;
    private Exception error;
	
    ErrorDialogRunnable(HtmlLoadRunnable loader, Exception error)
    {
        this.loader = loader;
        this.error = error;
    }
	
    public final void run()
    {
        try
        {
            new AlertDialog.Builder(WeiboDetailPageView.getActivity(this.loader.detailPageView)).setIcon(2130837672).setTitle(2131165224).setMessage(this.error.getMessage()).setPositiveButton(2131165223, new DialogRetryListener(this)).setNegativeButton(2131165225, new WeiboErrorCloseListener(this)).show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
