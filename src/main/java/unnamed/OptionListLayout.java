/*
 * Inflates the option list layout into this view and hands its ListView to the activity with a
 * 1-pixel divider. It then calls loadOptions, so listView is already set when the options load.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.OptionListActivity;
import cn.zhui.client3171301.R;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, 2130903147, this);
		activity.listView = ((ListView) findViewById(R.id.optionListView));
		activity.listView.setDividerHeight(1);
		OptionListActivity.loadOptions(activity);
	}
}
