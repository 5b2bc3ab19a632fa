/*
 * The constructor ignores its arguments and leaves all three views null until they are assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a picture card in the gallery. */
final class PictureViewHolder {
	ImageView image;
	TextView title, content;

	PictureViewHolder(GalleryPageAdapter adapter, byte unused) {
	}
}
