/*
 * Holds a name and an amount, both as strings, in public fields.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

public final class OrderSubmitData {

	public OrderSubmitData(WeShopOrderSubmitView view) {
	}

	public String name;
	public String amount;
}
