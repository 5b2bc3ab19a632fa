/*
 * Click handler for the cart's receiver row that first shows the loading dialog. If the cart
 * already has a receiver, it fetches it on a ReceiverFetchTask thread; otherwise it opens the
 * receiver screen directly.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * 收货点击动作处理句柄
 */
public final class ReceiverClickListener implements View.OnClickListener {
    final WeShopOrderCartView cartView;

    public ReceiverClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View view) {
        WeShopOrderCartView.getLoadingDialog(this.cartView).show();
        if (WeShopOrderCartView.getCartInfo(this.cartView).hasReceiver) {
            new Thread(new ReceiverFetchTask(this)).start();
            return;
        }
        // With no receiver yet, BaseActivity opens with action type 211, IsModify false and
        // IsFirst true, for a result under request code 60234; the dialog closes right after.
        Intent intent = new Intent(WeShopOrderCartView.getActivity(this.cartView), BaseActivity.class);
        intent.putExtra("IsModify", false);
        intent.putExtra("IsFirst", true);
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 211;
        intent.putExtra("ActionItem", actionItem);
        WeShopOrderCartView.getActivity(this.cartView).startActivityForResult(intent, 60234);
        WeShopOrderCartView.getLoadingDialog(this.cartView).dismiss();
    }
}
