/*
 * Holds one shop row's views, looked up once by AroundShopAdapter when the row is inflated and
 * then reused through the row's tag.
 */
package unnamed;

import android.widget.TextView;

import cn.zhui.client3171301.component.RoundImageView;
import cn.zhui.client3171301.view.WeShopAroundView;

public final class AroundItemViewHolder {

	public AroundItemViewHolder(WeShopAroundView view) {
	}

	RoundImageView shopImage;

	TextView discountTag;

	TextView shopName;

	TextView distanceText;

	TextView openHours;
}
