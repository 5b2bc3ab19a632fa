/*
 * Click listener bound to one index at construction; each click calls selectItem(index, true) on
 * the given activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3171301.BaseActivity;

public final class MenuIndexClickListener implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public MenuIndexClickListener(BaseActivity act, int ind) {
		activity = act;
		index = ind;
	}

	@Override
	public void onClick(View v) {
		activity.selectItem(index, true);
	}
}
