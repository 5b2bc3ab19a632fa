/*
 * Holds the views of one picture cell of EvaluationImageAdapter; its constructor takes the adapter
 * but stores nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ImageViewHolder {
	ImageView image;
	TextView percentText;
	View overlay;
	ImageView deleteButton;

	ImageViewHolder(EvaluationImageAdapter adapter) {
	}
}
