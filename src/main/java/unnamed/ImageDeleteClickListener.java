/*
 * Click listener bound to one picture position of EvaluationImageAdapter. It removes that entry,
 * refreshes the adapter, and switches the evaluation view back to the add-photo view once at most
 * one cell remains.
 */
package unnamed;

import android.view.View;
import cn.zhui.client3171301.view.WeShopEvaluationView;

final class ImageDeleteClickListener implements View.OnClickListener {
	private EvaluationImageAdapter adapter;
	private int position;

	ImageDeleteClickListener(EvaluationImageAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.getItems().remove(position);
		adapter.notifyDataSetChanged();
		// With two cells, deleting one leaves a count of 1, which hides the grid and shows the
		// add-photo view.
		if (adapter.getCount() <= 1) {
			WeShopEvaluationView.getAddPhotoView(adapter.view).setVisibility(View.VISIBLE);
			WeShopEvaluationView.getPhotoGrid(adapter.view).setVisibility(View.GONE);
		}
	}
}
