/*
 * Close button handler that finishes the argue activity without setting a result itself, unlike a
 * successful submit, which sets 60235 first.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.WeShopArgueActivity;

public final class CloseArgueClickListener implements View.OnClickListener {
    private WeShopArgueActivity activity;

    public CloseArgueClickListener(WeShopArgueActivity a) {
        this.activity = a;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.finish();
    }
}
