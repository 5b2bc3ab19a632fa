/*
 * Holds the views of one order list row, so OrderListAdapter looks them up once per inflated row
 * and reuses them through the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopMyOrderView;

/**
 * ListViewItem对象
 */
public final class OrderItemViewHolder {
    TextView actionButton;
    TextView countText;
    TextView priceText;
    TextView productName;
    TextView secondActionButton;
    TextView shopName;
    ImageView thumbnail;
    TextView title;

    OrderItemViewHolder(WeShopMyOrderView weShopMyOrderView) {
    }
}
