/*
 * Returns false for every editor action, leaving default handling to the text view. The
 * constructor ignores its argument.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client3171301.view.ActionView;

public final class IgnoreEditorActionListener3 implements
		TextView.OnEditorActionListener {

	public IgnoreEditorActionListener3(ActionView actionView) {

	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;

	}
    }
