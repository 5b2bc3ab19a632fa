/*
 * Holds one list row's child views so a recycled row can skip repeated findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3171301.view.MListView;

public final class ListItemViewHolder {
	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView price;
	TextView count;
	ImageView badge;
	TextView tag;

	ListItemViewHolder(MListView listView) {
		
	}
}
