/*
 * Holds the single text view of a coupon row for OrderCartSimpleAdapter.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopOrderCartView;

public final class OrderCartSimpleViewHolder {

	OrderCartSimpleViewHolder(WeShopOrderCartView view) {
	}

	TextView textView;

}
