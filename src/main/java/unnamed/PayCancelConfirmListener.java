/*
 * After the user confirms the cancel, sets result 1 and opens BaseActivity with an ActionItem of
 * type 200003, buyok false and the order's toUID. It then finishes the pay activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.WeShopPayActivity;

final class PayCancelConfirmListener implements DialogInterface.OnClickListener {
    private PayCancelClickListener parent;

    PayCancelConfirmListener(PayCancelClickListener parent) {
        this.parent = parent;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int whichButton) {
        this.parent.activity.setResult(1);
        Intent pIntent = new Intent(this.parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem loadActionItem = new ActionItem();
        loadActionItem.actionType = 200003;
        pIntent.putExtra("buyok", false);
        pIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.activity));
        pIntent.putExtra("ActionItem", loadActionItem);
        // The next screen is started for result 60234 from the pay activity before finish.
        // PaySuccessTask and PayResultHandler2 send the same extras with buyok true.
        this.parent.activity.startActivityForResult(pIntent, 60234);
        this.parent.activity.finish();
    }
}
