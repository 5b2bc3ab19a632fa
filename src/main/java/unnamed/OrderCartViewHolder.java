/*
 * Caches the child views of one cart row, with the fields of both cart layouts in one class. Only
 * the fields of the layout that was inflated are set; the others stay null, which is how
 * OrderCartAdapter detects a mismatch.
 */
package unnamed;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopOrderCartView;

public final class OrderCartViewHolder {

	OrderCartViewHolder(WeShopOrderCartView view) {
	}

	TextView groupName;
	RelativeLayout groupRow;
	TextView promoText;
	RelativeLayout promoRow;
	LinearLayout promoContainer;	
	TextView badgeSecondary;
	TextView badge;
	TextView subtotal;
	TextView unitPrice;
	TextView countLabel;
	TextView specText;
	TextView name;
	TextView price;
	EditText quantityInput;
	/**
	 * This is the watcher currently attached to quantityInput, kept so it can be removed before
	 * the next bind adds a new one.
	 */
	CartQuantityTextWatcher quantityWatcher;

}
