/*
 * Holder for one bottom tab's views. The constructor sets neither field, so both start null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a tab in the gallery's bottom strip. */
final class BottomItemHolder {
	TextView title;
	ImageView icon;

	BottomItemHolder(GalleryTextAdapter adapter) {
	}
}
