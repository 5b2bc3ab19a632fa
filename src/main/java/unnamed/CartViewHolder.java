/*
 * Holds the icon, thumbnail, texts and two layouts of one cart row for the cart view to fill; the
 * constructor keeps nothing from its argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopCartView;

public final class CartViewHolder {

    ImageView icon;

    ImageView thumbnail;

    TextView titleText;

    TextView priceText;

    TextView countText;

    TextView totalText;

    TextView statusText;

    TextView deleteText;

    TextView remarkText;

    LinearLayout topLayout;

    LinearLayout bottomLayout;

    CartViewHolder(WeShopCartView view) {}

}
