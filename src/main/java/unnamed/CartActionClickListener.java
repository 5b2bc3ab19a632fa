/*
 * Click handler on the cart screen that passes the cart info's action and the cart view's activity
 * to ActionDispatcher.dispatch, with null as the last argument.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * 购物车页面按钮行为处理句柄
 */
public final class CartActionClickListener implements View.OnClickListener {
    private WeShopOrderCartView cartView;

    public CartActionClickListener(WeShopOrderCartView cartView) {
        this.cartView = cartView;
    }

    @Override
    public final void onClick(View view) {
        ActionDispatcher.dispatch(WeShopOrderCartView.getActivity(this.cartView), WeShopOrderCartView.getCartInfo(this.cartView).action, null);
    }
}
