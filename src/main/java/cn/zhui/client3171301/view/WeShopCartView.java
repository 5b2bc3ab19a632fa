/*
 * Wraps the order cart in a frame: each setData call builds a fresh WeShopOrderCartView, passes it
 * the host and cart info, and adds it as a child.
 */
package cn.zhui.client3171301.view;

import android.content.Context;
import android.widget.FrameLayout;

import cn.zhui.client3171301.BaseActivity;
import unnamed.ShopCartInfo;

/**
 * The cart page (type 250): the order cart of what was added.
 */
public final class WeShopCartView extends FrameLayout {
	public WeShopCartView(Context context) {
		super(context);
	}

	public final void setData(BaseActivity ba, ShopCartInfo info) {
		WeShopOrderCartView orderCart = new WeShopOrderCartView(getContext());
		orderCart.setData(ba, info);
		addView(orderCart);
	}
}
