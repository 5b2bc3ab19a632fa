/*
 * LoadCallback that reloads the evaluation view with the reload data the view itself stores, so
 * the callback carries no data of its own.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopEvaluationView;

public final class EvaluationReloadCallback implements LoadCallback {
	private WeShopEvaluationView view;

	public EvaluationReloadCallback(WeShopEvaluationView evaluationView) {
		this.view = evaluationView;
	}

	@Override
	public final void load() {
		WeShopEvaluationView.reload(this.view, WeShopEvaluationView.getReloadData(this.view));
	}
}
