/*
 * Positive-button handler of a confirmation dialog for an order group's second action. It fills in
 * itemid and OID from the first item when they are missing, and adds toUID from the seller id to
 * the first action when it is missing. It then marks the second action confirmed and runs it
 * through ActionDispatcher with the order view's action callback.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3171301.view.WeShopMyOrderView;

/**
 * 对话框监听器
 */
final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    private SecondActionListener holder;

    ConfirmDialogListener(SecondActionListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Each check uses indexOf, so a key found anywhere in the string is not appended again,
        // and repeated taps don't grow the parameters. The group must have at least two actions
        // and one item.
        if (((ActionItem) this.holder.orderGroup.actions.get(1)).actionParam.indexOf("itemid") < 0) {
            ActionItem actionItem = (ActionItem) this.holder.orderGroup.actions.get(1);
            actionItem.actionParam += "&itemid=" + ((OrderItem) this.holder.orderGroup.items.get(0)).itemId;
        }
        if (((ActionItem) this.holder.orderGroup.actions.get(1)).actionParam.indexOf("OID") < 0) {
            ActionItem actionItem = (ActionItem) this.holder.orderGroup.actions.get(1);
            actionItem.actionParam += "&OID=" + ((OrderItem) this.holder.orderGroup.items.get(0)).orderId;
        }
        if (((ActionItem) this.holder.orderGroup.actions.get(0)).actionParam.indexOf("toUID") < 0) {
            ActionItem actionItem = (ActionItem) this.holder.orderGroup.actions.get(0);
            actionItem.actionParam += "&toUID=" + this.holder.orderGroup.sellerId;
        }
        ((ActionItem) this.holder.orderGroup.actions.get(1)).confirmed = true;
        ActionDispatcher.runAction(this.holder.adapter.activity, (ActionItem) this.holder.orderGroup.actions.get(1), WeShopMyOrderView.getActionCallback(this.holder.adapter.orderView), null, null);
    }
}
