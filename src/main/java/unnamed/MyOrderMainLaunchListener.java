/*
 * Click handler that returns from the order list to the main activity. It starts the activity with
 * the clear-top and single-top flags, so activities above an existing instance are finished and
 * that instance is reused rather than recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.main;
import cn.zhui.client3171301.view.WeShopMyOrderView;

/**
 * 主页Launcher
 */
public final class MyOrderMainLaunchListener implements View.OnClickListener {
    private WeShopMyOrderView orderView;

    public MyOrderMainLaunchListener(WeShopMyOrderView orderView) {
        this.orderView = orderView;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(orderView).startActivity(intent);
    }
}
