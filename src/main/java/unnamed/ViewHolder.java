package unnamed;

import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/** Views of an action row. */
final class ViewHolder {
	TextView title;
	ImageView icon;

	ViewHolder(BaseAdapter adapter) {
	}
}
