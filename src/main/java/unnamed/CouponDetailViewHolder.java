/*
 * Caches the views of the detailed coupon row, the one with use and detail buttons, so
 * CouponListAdapter can refill a recycled row without repeating findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.MyCouponActivity;

public final class CouponDetailViewHolder {
    TextView amount;
    ImageView icon;
    TextView limit;
    TextView validity;
    TextView title;
    TextView useButton;
    TextView detailButton;
    TextView hint;

    CouponDetailViewHolder(MyCouponActivity activity) {
        super();
        return;
    }
}
