package unnamed;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * Shop id and message; message starts empty rather than null.
 */
public final class OrderCartInfo {

	public OrderCartInfo(WeShopOrderCartView view) {
	}

	public int shopId;
	String message = "";
}
