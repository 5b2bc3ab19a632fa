/*
 * Keeps a WeShopMyOrderView and passes an order to its showOrder.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopMyOrderView;

public class WeShopMyOrderHolder {
	public final WeShopMyOrderView view;
	public WeShopMyOrderHolder(WeShopMyOrderView v){
		view=v;
	}
	public void setOrder(MyOrderInfo order) {
		view.showOrder(order);
	}

}
