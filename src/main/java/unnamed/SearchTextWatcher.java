/*
 * Reloads the unfiltered shop list whenever the search text becomes empty; typing other text
 * starts nothing, and searches are left to SearchEditorActionListener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {

	public SearchTextWatcher(WeShopAroundView weshoparoundview) {
		aroundView = weshoparoundview;
	}

	private WeShopAroundView aroundView;

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Empty text resets the keyword, returns to page 1 and clears the shops before the load
		// thread starts, so the load appends to an empty list.
		if (s.length() <= 0) {
			WeShopAroundView.setKeyword(aroundView, "");
			WeShopAroundView.setPageIndex(aroundView, 1);
			WeShopAroundView.getShops(aroundView).clear();
			(new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
		}
	}
}
