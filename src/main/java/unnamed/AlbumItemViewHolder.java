/*
 * Holds an image view and a title view for one row; the constructor ignores its arguments, so both
 * fields start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumItemViewHolder {
	ImageView image;
	TextView title;

	AlbumItemViewHolder(ImageAdapter adapter, byte unused) {
	}
}
