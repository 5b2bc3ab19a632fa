package unnamed;

import android.view.View;

import cn.zhui.client3171301.BaseActivity;

public final class ActivityIndexClickListenerAlt implements View.OnClickListener {
	private BaseActivity activity;
	private int index;

	public ActivityIndexClickListenerAlt(BaseActivity act, int ind) {
		activity = act;
		index = ind;
	}

	@Override
	public void onClick(View v) {
		activity.selectItem(index, true);
	}
}
