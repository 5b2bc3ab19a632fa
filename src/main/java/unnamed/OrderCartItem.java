/*
 * Holds a cart item's name, code and sort index as public fields.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderCartView;

public final class OrderCartItem {

	public OrderCartItem(WeShopOrderCartView view) {
	}

	public String name;
	public String code;
	public int sortIndex;
}
