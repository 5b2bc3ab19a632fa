/*
 * Runs after a successful paid check. It dismisses the check dialog, sets result 1 and finishes
 * the pay activity. It then opens BaseActivity with an ActionItem of type 200003, buyok true, the
 * toUID and the result code kept by PayCheckClickListener.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.WeShopPayActivity;

final class PaySuccessTask
	implements Runnable
{
	private PayCheckTask parent;

	PaySuccessTask(PayCheckTask parent)
	{
		this.parent = parent;
	}

	public final void run()
	{
		this.parent.dialog.dismiss();
        this.parent.parent.activity.setResult(1);
        this.parent.parent.activity.finish();
        Intent pIntent = new Intent(this.parent.parent.activity.getBaseContext(), BaseActivity.class);
        ActionItem loadActionItem = new ActionItem();
        loadActionItem.actionType = 200003;
        pIntent.putExtra("buyok", true);
        pIntent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.parent.activity));
        pIntent.putExtra("ActionItem", loadActionItem);
        // Only this success path adds ResultCode; the success path in PayResultHandler2 omits it.
        pIntent.putExtra("ResultCode", this.parent.parent.resultCode);
        this.parent.parent.activity.startActivityForResult(pIntent, 60234);
	}
}
