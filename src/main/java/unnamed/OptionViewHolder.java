/*
 * Plain holder for an option row's title and icon; the constructor sets neither field.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 选项行的视图
 */
final class OptionViewHolder {
	TextView title;
	ImageView icon;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
