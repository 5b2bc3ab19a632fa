/*
 * Submits the cart. It appends each shop's seller note and checked coupon to the cart view's
 * parameter strings, then sends them with the cart id, receiver id and order identity to the cart
 * submit endpoint and dismisses the loading dialog. On success it sets result code 10009 and opens
 * either the payment activity or BaseActivity with action type 200003 and a buyok flag. An
 * unsuccessful status posts a SubmitResultTask, and an exception posts a system error.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.WeShopPayActivity;
import cn.zhui.client3171301.view.WeShopOrderCartView;

import java.net.URLEncoder;

/**
 * 提交订单任务
 */
final class SubmitTask implements Runnable {
    /**
     * Gives access to the click listener and, through it, to the cart view whose lists and
     * parameter strings are read here.
     */
    final SubmitLauncher submitLauncher;

    SubmitTask(SubmitLauncher submitLauncher) {
        this.submitLauncher = submitLauncher;
    }

    @Override
    public final void run() {
        int i;
        SubmitResponse submitResponse;
        Intent intent;
        try {
            i = 0;
            while (i < this.submitLauncher.listener.cartView.cartInfos.size()) {
                // Only carts with a non-empty note are sent, keyed by the cart's shop id. For
                // example, shop 5 with the note "hi" gives "&sellerComment_5=hi".
                if (!this.submitLauncher.listener.cartView.cartInfos.get(i).message.equals("")) {
                    // The note is URL-encoded, so characters such as & or = inside it cannot split
                    // the query.
                    WeShopOrderCartView.appendSellerComment(this.submitLauncher.listener.cartView,
                            "&sellerComment_" + this.submitLauncher.listener.cartView.cartInfos.get(i).shopId + "=" + URLEncoder.encode(this.submitLauncher.listener.cartView.cartInfos.get(i).message));
                }
                i++;
            }
            i = 0;
            while (i < this.submitLauncher.listener.cartView.coupons.size()) {
                // A coupon is sent only when it is checked and its id is not -1; for example, shop
                // 5 with coupon 42 adds "&counponId_5=42".
                if (!(!this.submitLauncher.listener.cartView.coupons.get(i).checked || this.submitLauncher.listener.cartView.coupons.get(i).couponId == -1)) {
                    WeShopOrderCartView.appendCouponParam(this.submitLauncher.listener.cartView,
                            "&counponId_" + this.submitLauncher.listener.cartView.coupons.get(i).shopId + "=" + this.submitLauncher.listener.cartView.coupons.get(i).couponId);
                }
                i++;
            }
            // Blocking network call; the common parameters go last, after ReceiverId and
            // OrderIdentity.
            submitResponse = new SubmitResponse(HttpClient.request(WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView),
                    ServerUrls.getBaseUrl(WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView), "")
                            + "/weshop/order/WsOrderCartSubmit." + ServerUrls.extension
                            + "?CartID=" + WeShopOrderCartView.getCartId(this.submitLauncher.listener.cartView)
                            + WeShopOrderCartView.getSellerComments(this.submitLauncher.listener.cartView)
                            + WeShopOrderCartView.getCouponParams(this.submitLauncher.listener.cartView) + "&ReceiverId=" + WeShopOrderCartView.getReceiverId(this.submitLauncher.listener.cartView)
                            + "&OrderIdentity=" + WeShopOrderCartView.getCartInfo(this.submitLauncher.listener.cartView).orderIdentity
                            + ServerUrls.getCommonParams(WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView)), 0, true, false));
            WeShopOrderCartView.getLoadingDialog(this.submitLauncher.listener.cartView).dismiss();
            if (submitResponse.status.success) {
                intent = new Intent();
                // The result code is set before any screen opens, so whoever started this activity
                // receives 10009 once it finishes.
                WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView).setResult(10009, intent);
                // needPay chooses between the payment activity, which gets the trade ids and the
                // payment type list, and the success screen; both are started for a result under
                // 60234.
                if (submitResponse.needPay) {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView), WeShopPayActivity.class);
                    intent.putExtra("TIDs", submitResponse.tids);
                    intent.putExtra("PayTypeList", submitResponse.payTypes);
                    WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView).startActivityForResult(intent, 60234);
                } else {
                    intent = new Intent(WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("ActionItem", actionItem);
                    WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView).startActivityForResult(intent, 60234);
                }
                return;
            }
            // Reached only when the status is unsuccessful; the message is shown through the cart
            // view's handler.
            WeShopOrderCartView.getHandler(this.submitLauncher.listener.cartView).post(new SubmitResultTask(this, submitResponse));
        } catch (Exception e) {
            // Exceptions close the dialog and show the system error.
            WeShopOrderCartView.getLoadingDialog(this.submitLauncher.listener.cartView).dismiss();
            e.printStackTrace();
            final BaseActivity activity = WeShopOrderCartView.getActivity(this.submitLauncher.listener.cartView);
            WeShopOrderCartView.getHandler(this.submitLauncher.listener.cartView).post(() -> ActionDispatcher.showError(activity, activity.getString(R.string.system_error), null));
        }
    }
}
