/*
 * Dispatches the first action of the shake view's current result when clicked, reaching the view
 * through the holder passed in.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.view.CShakeView;

public final class ShakeActionClickListener implements View.OnClickListener {
	private CShakeHolder owner;

	public ShakeActionClickListener(CShakeHolder host) {
		owner = host;
	}

	@Override
	public final void onClick(View v) {
		// Requires at least one action, since get(0) on an empty list throws
		// IndexOutOfBoundsException.
		ActionItem action = CShakeView.getResult(owner.view).actions.get(0);
		ActionDispatcher.dispatch(CShakeView.getActivity(owner.view), action, null);
	}
}
