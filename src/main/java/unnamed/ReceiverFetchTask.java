/*
 * Background runnable that loads the receiver info through OrderApi and opens BaseActivity with
 * action type 210 carrying it, for a result under request code 60234, then dismisses the loading
 * dialog.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopOrderCartView;

final class ReceiverFetchTask implements Runnable {
    private ReceiverClickListener listener;

    ReceiverFetchTask(ReceiverClickListener receiverClickListener) {
        this.listener = receiverClickListener;
    }

    @Override
    public final void run() {
        try {
            ReceiverInfoDraft receiverInfoDraft = OrderApi.loadReceiverInfo(WeShopOrderCartView.getActivity(this.listener.cartView));
            Intent intent = new Intent(WeShopOrderCartView.getActivity(this.listener.cartView), BaseActivity.class);
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;
            intent.putExtra("ReceiverInfo", receiverInfoDraft);
            intent.putExtra("ActionItem", actionItem);
            WeShopOrderCartView.getActivity(this.listener.cartView).startActivityForResult(intent, 60234);
            WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeShopOrderCartView.getLoadingDialog(this.listener.cartView).dismiss();
        }
    }
}
