package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.MyCouponActivity;

/**
 * Holds the views of the buttonless coupon row used for type 1 and 3 coupons with a zero id.
 */
public final class CouponViewHolder {
    TextView amount;
    ImageView icon;
    TextView limit;
    TextView period;
    TextView title;

    CouponViewHolder(MyCouponActivity activity) {
        super();
        return;
    }
}
