/*
 * Opens the phone dialer filled in with the card's phone number. ACTION_DIAL only fills in the
 * number; the user still places the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3171301.MapCardActivity;

final class MapCardDialListener implements android.view.View.OnClickListener
{
    private MapCardRunnable runnable;

    MapCardDialListener(MapCardRunnable r)
    {
        runnable = r;
    }

    public final void onClick(View view)
    {
        Uri uri = Uri.parse("tel:" + MapCardActivity.getCard(runnable.activity).phone);
        Intent intent = new Intent("android.intent.action.DIAL", uri);
        runnable.activity.startActivity(intent);
    }
}
