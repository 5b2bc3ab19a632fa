/*
 * Handles the photo picker's return for the evaluation view: only request code 60234 with result
 * code 50000 is acted on, and every other pair is ignored. The picked pictures are stored on the
 * view, then either shown in a grid with uploads started for them, or the add-photo view is shown
 * again. Showing the grid rebuilds its adapter from the view's selected-picture list and anchors
 * the content layout below a fixed view id.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class PhotoPickResultCallback implements ActivityResultHandler {
	private WeShopEvaluationView view;

	public PhotoPickResultCallback(WeShopEvaluationView evaluationView) {
		this.view = evaluationView;
	}

	@Override
	public final void handleResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == 60234 && resultCode == 50000) {
			ArrayList parcelableArrayListExtra = intent.getParcelableArrayListExtra("SelectedPics");
			// A result without the extra keeps the previous selection rather than clearing it.
			if (parcelableArrayListExtra != null) {
				WeShopEvaluationView.setSelectedPics(this.view, parcelableArrayListExtra);
			}
			// A list of one entry or fewer falls through to showing the add-photo view and hiding
			// the grid.
			if (WeShopEvaluationView.getSelectedPics(this.view).size() > 1) {
				WeShopEvaluationView.getAddPhotoView(this.view).setVisibility(View.GONE);
				WeShopEvaluationView.getPhotoGrid(this.view).setVisibility(View.VISIBLE);
				WeShopEvaluationView.setImageAdapter(this.view, new EvaluationImageAdapter(this.view, WeShopEvaluationView.getSelectedPics(this.view)));
				WeShopEvaluationView.getPhotoGrid(this.view).setAdapter(WeShopEvaluationView.getImageAdapter(this.view));
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) WeShopEvaluationView.getContentLayout(this.view).getLayoutParams();
				layoutParams.addRule(RelativeLayout.BELOW, 2131362402);
				WeShopEvaluationView.getContentLayout(this.view).setLayoutParams(layoutParams);
				// Uploads every picture that has not finished yet; the last grid cell is skipped.
				for (int i = 0; i < WeShopEvaluationView.getImageAdapter(this.view).getCount() - 1; i++) {
					// Finished pictures are not uploaded again when the picker returns.
					if (WeShopEvaluationView.getImageAdapter(this.view).getEntry(i).progress != 100) {
						// Each upload task gets its grid index, so with an adapter count of 3 only
						// indices 0 and 1 can get one.
						PhotoUploadTask photoUploadTask = new PhotoUploadTask(this.view, i);
						// From Honeycomb on, the thread pool lets the uploads run side by side
						// instead of on the default serial executor; older versions lack
						// executeOnExecutor.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
							photoUploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
						} else {
							photoUploadTask.execute(new Void[0]);
						}
					}
				}
				// Returning here keeps the add-photo fallback below from undoing the grid just
				// shown.
				return;
			}
			WeShopEvaluationView.getAddPhotoView(this.view).setVisibility(View.VISIBLE);
			WeShopEvaluationView.getPhotoGrid(this.view).setVisibility(View.GONE);
		}
	}
}
