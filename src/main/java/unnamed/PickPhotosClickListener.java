/*
 * On click, when the evaluation view has at least one cover entry, opens a BaseActivity screen
 * with the first cover, an action item of type 200007 and the pictures already selected, expecting
 * a result under request code 60234, the code PhotoPickResultCallback checks. With no cover
 * entries it posts ShowPhotoPickerRunnable instead, which only shows a message.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopEvaluationView;

import java.io.Serializable;

public final class PickPhotosClickListener implements View.OnClickListener {
	/**
	 * Package-visible so ShowPhotoPickerRunnable can reach the view.
	 */
	final WeShopEvaluationView evaluationView;

	public PickPhotosClickListener(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}

	public final void onClick(View view) {
		if (WeShopEvaluationView.getCoverList(this.evaluationView).size() > 0) {
			Intent intent = new Intent(WeShopEvaluationView.getActivity(this.evaluationView), BaseActivity.class);
			ActionItem actionItem = new ActionItem();
			actionItem.actionType = 200007;
			intent.putExtra("CoverInfo", (Serializable) WeShopEvaluationView.getCoverList(this.evaluationView).get(0));
			intent.putExtra("ActionItem", actionItem);
			intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(this.evaluationView));
			WeShopEvaluationView.getActivity(this.evaluationView).startActivityForResult(intent, 60234);
			return;
		}
		WeShopEvaluationView.getUiHandler(this.evaluationView).post(new ShowPhotoPickerRunnable(this));
	}
}
