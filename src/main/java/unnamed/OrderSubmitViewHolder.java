/*
 * Holds the single text view of a coupon row for OrderSubmitAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopOrderSubmitView;

public final class OrderSubmitViewHolder {
	OrderSubmitViewHolder(WeShopOrderSubmitView view) {
	}

	TextView text;

}
