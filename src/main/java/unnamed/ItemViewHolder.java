/*
 * Holds the icon and label of one ImageListAdapter cell; the constructor stores nothing from its
 * argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
	ImageView icon;
	TextView label;

	ItemViewHolder(ImageListAdapter adapter) {
	}
}
