/*
 * Editor action listener that returns false for every action, so the text view's default handling
 * still runs. The constructor ignores its argument.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3171301.view.ActionView;

/**
 * 忽略编辑动作监听器
 */
public final class IgnoreEditorActionListener2 implements
		TextView.OnEditorActionListener {

	public IgnoreEditorActionListener2(ActionView actionView) {

	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
