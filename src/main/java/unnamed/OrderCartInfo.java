package unnamed;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/**
 * Status and message; message starts empty rather than null.
 */
public final class OrderCartInfo {

	public OrderCartInfo(WeShopOrderCartView view) {
	}

	public int status;
	String message = "";
}
