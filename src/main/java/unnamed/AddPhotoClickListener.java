/*
 * Opens the gallery-picking screen for the evaluation form when the add-photo tile is tapped. It
 * passes an action of type 200007, the first cover and the pictures already selected. The picked
 * pictures come back to the activity's result callback under request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.BaseActivity;
import cn.zhui.client3171301.view.WeShopEvaluationView;

import java.io.Serializable;

final class AddPhotoClickListener implements View.OnClickListener{
	
	private EvaluationImageAdapter adapter;
	AddPhotoClickListener(EvaluationImageAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	//选择图库里的图片
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopEvaluationView.getActivity(adapter.view), BaseActivity.class);
		ActionItem action = new ActionItem();
		action.actionType = 200007;
		// get(0) throws if the view's cover list is empty.
		intent.putExtra("CoverInfo", (Serializable)WeShopEvaluationView.getCoverList(adapter.view).get(0));
		intent.putExtra("ActionItem", action);
		intent.putParcelableArrayListExtra("SelectedPics", WeShopEvaluationView.getSelectedPics(adapter.view));
		WeShopEvaluationView.getActivity(adapter.view).startActivityForResult(intent, 60234);
	}

}
