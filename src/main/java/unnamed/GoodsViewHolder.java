/*
 * Holds the image and three text views of one card; the constructor arguments are ignored.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/** Views of a goods card in the gallery. */
final class GoodsViewHolder {
	ImageView image;
	TextView title, price, oldPrice;

	GoodsViewHolder(GalleryPageAdapter adapter, byte unused) {
	}
}
