/*
 * Positive button of the exit dialog that HtmlTouchListener raises. It sets the HTML-mode
 * activity's result to OK, asks the application to finish all activities it tracks, and then ends
 * the process.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.zhui.client3171301.MyApplication;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    private HtmlTouchListener parent;

    ExitConfirmListener(HtmlTouchListener parent) {
        this.parent = parent;
    }

    public final void onClick(DialogInterface dialog,
                              int which) {
        this.parent.parent.host.activity.setResult(Activity.RESULT_OK);
        MyApplication.instance.finishAll();
        System.exit(0);
    }
}
