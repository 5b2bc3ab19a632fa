/*
 * Text watcher on a cart line's count field that passes each new valid count to the cart view
 * through changeCount.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3171301.view.WeShopOrderCartView;

/** A count typed into a variable line changes that line and the total. */
final class CartQuantityTextWatcher implements TextWatcher {
	private OrderCartAdapter adapter;
	private CartLine line;

	CartQuantityTextWatcher(OrderCartAdapter adapter, CartLine line) {
		this.adapter = adapter;
		this.line = line;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		try {
			int count = Integer.parseInt(s.toString());
			// Zero, negative counts and the line's current count are ignored, so setting the field
			// to the existing count sends no change.
			if (count > 0 && count != this.line.count) {
				WeShopOrderCartView.changeCount(this.adapter.cartView, this.line, count);
			}
		} catch (NumberFormatException e) {
			// Input such as "", "-" or a number too large for int fails parseInt and is dropped.
			return;
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
