/*
 * Caches a row's icon and title. Both constructors ignore their adapter argument.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 菜单行的视图
 */
final class ViewHolder {
    ImageView icon;
    TextView title;

    ViewHolder(ActionListAdapter adapter) {
    }

    ViewHolder(GridActionListAdapter adapter) {
    }
}
