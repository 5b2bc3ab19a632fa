package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.MyCouponActivity;

public final class CouponSimpleViewHolder {
    TextView detail;
    ImageView icon;
    TextView title;

    /**
     * The activity argument is not stored; the adapter assigns the three fields after
     * construction.
     */
    CouponSimpleViewHolder(MyCouponActivity activity) {
        super();
        return;
    }
}
