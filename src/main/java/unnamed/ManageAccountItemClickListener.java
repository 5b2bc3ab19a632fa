/*
 * Opens a screen from a tap in the account-management list. Row 0 opens change username, 1 change
 * password, 2 login and 3 user info, matching the order of the four labels ManageAccountLayout
 * supplies. Every start passes isExtends as true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3171301.ChangePasswordActivity;
import cn.zhui.client3171301.ChangeUsernameActivity;
import cn.zhui.client3171301.LoginActivity;
import cn.zhui.client3171301.ManageAccountActivity;
import cn.zhui.client3171301.UserInfoActivity;

final class ManageAccountItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    private ManageAccountLayout layout;
    ManageAccountItemClickListener(ManageAccountLayout layoutRef, ManageAccountActivity activity)
    {
        layout = layoutRef;
    }

    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
    	Intent intent = new Intent();
    	switch(position)
    	{
    	case 0:
    		intent.setClass(layout.activity , ChangeUsernameActivity.class);
    		break;
    	case 1:
    		intent.setClass(layout.activity , ChangePasswordActivity.class);
    		break;
    	case 2:
    		intent.setClass(layout.activity , LoginActivity.class);
    		break;
    	case 3:
    		intent.setClass(layout.activity , UserInfoActivity.class);
    		break;
    	// A position beyond 3 leaves the Intent with no class, but the list built by
    	// ManageAccountLayout only has rows 0 to 3.
    	default:
    		break;
    	}
    	intent.putExtra("isExtends", true);
    	layout.activity.startActivity(intent);
    }
}
