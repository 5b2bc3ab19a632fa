/*
 * Posted by PickPhotosClickListener when the view has no cover entry; shows a fixed string
 * resource as a message through the evaluation view instead of opening any screen.
 */
package unnamed;

import cn.zhui.client3171301.view.WeShopEvaluationView;

final class ShowPhotoPickerRunnable implements Runnable {
	private PickPhotosClickListener owner;

	ShowPhotoPickerRunnable(PickPhotosClickListener pickPhotosClickListener) {
		this.owner = pickPhotosClickListener;
	}

	public final void run() {
		WeShopEvaluationView.showMessage(this.owner.evaluationView, WeShopEvaluationView.getActivity(this.owner.evaluationView), WeShopEvaluationView.getActivity(this.owner.evaluationView).getString(2131165383));
	}
}
