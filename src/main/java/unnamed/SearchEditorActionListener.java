/*
 * Runs a shop search on the keyboard's search, next, go or done action. It hides the keyboard and
 * restores the empty-box look if nothing was typed. It then stores the text as the keyword and,
 * for a non-empty keyword, reloads from page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client3171301.view.WeShopAroundView;

public final class SearchEditorActionListener implements
		android.widget.TextView.OnEditorActionListener {

	public SearchEditorActionListener(WeShopAroundView weshoparoundview) {
		aroundView = weshoparoundview;
	}

	private WeShopAroundView aroundView;

	@Override
	public final boolean onEditorAction(TextView v, int actionId,
			KeyEvent event) {
		boolean flag = false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
			// Keyboard and cursor changes happen only while the input method is active; the
			// keyword is stored either way.
			if (aroundView.inputMethodManager.isActive()) {
				aroundView.inputMethodManager.hideSoftInputFromWindow(
						v.getApplicationWindowToken(), 0);
				if (WeShopAroundView.getSearchInput(aroundView).getText().toString().equals("")) {
					WeShopAroundView.getSearchInput(aroundView).setHint(
							unnamed.R.string.edittext_shop_search_hint);
					WeShopAroundView.getSearchIcon(aroundView)
							.setVisibility(View.VISIBLE);
				}
				WeShopAroundView.getSearchInput(aroundView).setCursorVisible(false);
			}
			WeShopAroundView.setKeyword(aroundView, WeShopAroundView.getSearchInput(aroundView).getText()
					.toString());
			// An empty keyword starts no load here; SearchTextWatcher reloads when the text
			// becomes empty.
			if (!WeShopAroundView.getKeyword(aroundView).equals("")) {
				flag = true;
				WeShopAroundView.setPageIndex(aroundView, 1);
				WeShopAroundView.getShops(aroundView).clear();
				(new Thread(WeShopAroundView.getLoadTask(aroundView))).start();
			}
			flag = true;
		}
		// Returns true for any of the four actions, consuming them, and false for any other
		// action.
		return flag;
	}
}
