/*
 * Row listener for menu type 100: it toggles the menu bar, then returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3171301.main;

final class MainReturnClickListener implements View.OnClickListener {
    private ActionListAdapter adapter;

    MainReturnClickListener(ActionListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        this.adapter.menuBar.toggle();
        final Intent intent = new Intent(this.adapter.activity, main.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing main activity to the front and finishes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
