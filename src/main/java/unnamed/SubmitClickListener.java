/*
 * Click handler for placing the order. With a receiver chosen, it shows the loading dialog and
 * posts a SubmitLauncher on the cart view's handler; otherwise it shows a message asking for a
 * receiver address.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * 订单响应
 */
public final class SubmitClickListener implements View.OnClickListener {
    final WeShopOrderCartView cartView;

    public SubmitClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View view) {
        if (WeShopOrderCartView.getCartInfo(this.cartView).receiver != null) {
            WeShopOrderCartView.getLoadingDialog(this.cartView).show();
            WeShopOrderCartView.getHandler(this.cartView).post(new SubmitLauncher(this));
            return;
        }
        WeShopOrderCartView.showMessage(this.cartView, WeShopOrderCartView.getActivity(this.cartView), "请填写收货地址！");
    }
}
