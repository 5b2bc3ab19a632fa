/*
 * Builds the account-management screen. It inflates a layout resource, fills its list with four
 * labels from string resources and attaches a ManageAccountItemClickListener that picks a screen
 * by row. Finally it sets the title bar.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.zhui.client3171301.ManageAccountActivity;

public final class ManageAccountLayout extends RelativeLayout
{
    final ManageAccountActivity activity;

    public ManageAccountLayout(ManageAccountActivity act, Context context)
    {
        super(context);
        activity = act;
        inflate(context, 2130903147, this);
        // The list is stored on the activity rather than in this layout, so the activity can reach
        // it.
        activity.accountList = (ListView)findViewById(2131362149);
        activity.accountList.setDividerHeight(1);
        // The order of these labels must match the position switch in
        // ManageAccountItemClickListener, or a tap opens the wrong screen.
        activity.accountList.setAdapter(new ArrayAdapter(act, android.R.layout.simple_list_item_1, new String[] {
            act.getString(2131165349), act.getString(2131165249), act.getString(2131165351), act.getString(2131165352)
        }));
        activity.accountList.setOnItemClickListener(new ManageAccountItemClickListener(this, act));
        act.setTitleBar(getResources().getString(2131165283), null);
    }
}
