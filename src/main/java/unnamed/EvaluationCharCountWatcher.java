/*
 * Keeps the evaluation view's counter text in step with its input by rewriting it after each edit;
 * the other two TextWatcher callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client3171301.view.WeShopEvaluationView;

public final class EvaluationCharCountWatcher implements TextWatcher {
	private WeShopEvaluationView view;

	public EvaluationCharCountWatcher(WeShopEvaluationView evaluationView) {
		this.view = evaluationView;
	}

	/**
	 * Shows the characters left out of 140 in place of '#'. 25 typed gives 115, and past 140 the
	 * count goes negative.
	 */
	public final void afterTextChanged(Editable editable) {
		// The template is fetched from resources on every edit, so the replacement always starts
		// from the unreplaced text. Every "#" in it gets the count.
		WeShopEvaluationView.getCountText(this.view).setText(WeShopEvaluationView.getActivity(this.view).getString(2131165614).replace("#", String.valueOf(140 - editable.length())));
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
