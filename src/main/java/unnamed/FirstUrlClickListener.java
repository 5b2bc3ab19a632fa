/*
 * Opens the application's first configured URL on click by dispatching an action whose source id
 * is that URL. A null or empty URL shows a short toast from a string resource instead. The static
 * field is read on each click, so a later change takes effect.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3171301.MyApplication;
import cn.zhui.client3171301.view.WeShopLoginView;

public final class FirstUrlClickListener implements View.OnClickListener {
	private WeShopLoginView loginView;

	public FirstUrlClickListener(WeShopLoginView view) {
		loginView = view;
	}

	@Override
	public final void onClick(View view) {
		// The null check comes first, so equals is never called on a null URL.
		if (MyApplication.firstUrl != null && !MyApplication.firstUrl.equals("")) {
			ActionItem action = new ActionItem();
			action.actionId = 20;
			action.actionType = 10;
			action.sourceId = MyApplication.firstUrl;
			ActionDispatcher.dispatch(WeShopLoginView.getActivity(loginView), action, null);
		} else {
			Toast toast = Toast.makeText(WeShopLoginView.getActivity(loginView),
					WeShopLoginView.getActivity(loginView).getResources()
							.getString(2131165387), Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
